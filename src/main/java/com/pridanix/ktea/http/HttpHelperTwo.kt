/*
 * Runs an HTTP request described by a NetWrapperTwo and hands the outcome to its onSuccess or
 * onError. Each variant calls HTTPTwo.executeTwo and catches any exception. The error text depends
 * on Settings.isDEBUG: debug builds get the status code plus error body, or the exception message,
 * while release builds get the networkError resource. UI variants deliver through launchUI and
 * join it, so their Job ends only after the callbacks have run; the rest call the callbacks from
 * the launchIO coroutine itself. Raw, entity and list variants parse the whole body, while base
 * variants read a JsonStyle envelope of status, data and message fields and post TokenLoseTwo on
 * RxBus for the token-lost status.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.SettingsTwo
import com.pridanix.ktea.common.launchIO
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Suspending form of the envelope parse. It reads the status field named by style and parses the
 * data field into T when the status equals the success value; otherwise the message field becomes
 * the error. It then runs the callbacks through launchUI and suspends until they finish. At most
 * one of onSuccess and onError runs per call, and neither runs when the status is a success but
 * the data field is blank.
 */
suspend inline fun <reified T : Any> CoroutineScope.httpBaseUITwo(wrapper: NetWrapperTwo<T>, style: JsonStyle) {
    // response body 中存在的数据
    var data: T? = null
    // Stays null on a successful parse; when set, onError receives it in the UI block, including
    // an empty string when the message lookup yields null.
    var errorMsg: String? = null

    try {
        // A non-2xx response is not thrown but handled by the else branch below; only exceptions
        // from the call itself, from the !! on body or errorBody, or from JSON parsing reach the
        // catch.
        with(HTTPTwo.executeTwo(wrapper.method, wrapper.url, wrapper.params)) {
            if (this.isSuccessful) {
                // 获取body
                val responseDataStr = this.body()!!.string()
                val jsonObject = responseDataStr.trim().toJsonObject()

                // body 内容
                val status = jsonObject.getString(style.statusName)

                // This is checked independently of the success test, so a token-lost status that
                // differs from the success value posts the event and then also sends the server
                // message to onError.
                if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                    // 登录失效的 返回状态
                    RxBus.BUS.post(TokenLoseTwo())
                }

                // A status that matches neither the success value nor the token-lost value, or is
                // absent, falls to the else branch and reports the message field.
                if (status == style.successStatusValue) {
                    // 请求数据成功
                    val dataStr = jsonObject.getString(style.dataName)?.trim().orEmpty()
                    // A blank data field gives null, so no callback fires for it; any other text
                    // goes to JSON.parseObject, and a parse failure is caught below, leaving data
                    // null.
                    data = if (dataStr.isEmpty()) null else JSON.parseObject(dataStr, T::class.java)
                } else {
                    errorMsg = jsonObject.getString(style.messageName) ?: ""
                }
            } else {
                // 网络请求失败
                if (Settings.isDEBUG) {
                    // 调试阶段显示错误详情
                    errorMsg = "code:" + this.code() + " ; 连接错误:" + this.errorBody()!!.string()
                } else {
                    // Release builds hide the status code and error body behind the localized
                    // networkError string.
                    errorMsg = Settings.appCtx().getString(com.pridanix.ktea.R.string.networkError)
                }
            }
        }
    } catch (e: Exception) {
        // data is still null here, because it is only assigned after parsing succeeds, so only
        // onError runs after an exception.
        if (Settings.isDEBUG) {
            // 调试阶段显示错误详情
            errorMsg = "错误:" + e.message
        } else {
            errorMsg = Settings.appCtx().getString(com.pridanix.ktea.R.string.networkError)
        }
    }

    // 进入 UI 环境
    val uiJob = launchUI {
        // onSuccess is checked before onError, but at most one of data and errorMsg is non-null,
        // so only one callback fires.
        data?.let { wrapper.onSuccess(it) }
        errorMsg?.let { wrapper.onError(it) }
    }
    // 等待 UI job 完成
    uiJob.join()
}

/**
 * Passes the trimmed raw body to onSuccess with no JSON parsing, so an empty body gives onSuccess
 * an empty string.
 */
fun httpUITwo(config: NetWrapperTwo<String>.() -> Unit): Job {
    // config runs on the calling thread before launchIO starts, so url and both callbacks must be
    // set inside it; an unset url throws inside the try and is reported through onError.
    val wrapper = NetWrapperTwo<String>().apply(config)
    return launchIO{
        var success: String? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                success = response.body()!!.string().trim()
            } else {
                error = if(Settings.isDEBUG) "code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG) "错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        // join keeps the launchIO coroutine, and so the returned Job, active until the UI
        // callbacks have run.
        launchUI{
            // apply accepts a (String) -> Unit because Kotlin treats a one-parameter function type
            // as interchangeable with a receiver function type, so this is simply
            // onSuccess(success).
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
}
/**
 * Same as httpUITwo, but without launchUI: the callbacks run inside the launchIO coroutine itself,
 * and the Job completes once they return.
 */
fun httpTwo(config: NetWrapperTwo<String>.() -> Unit): Job {
    val wrapper = NetWrapperTwo<String>().apply(config)
    return launchIO{
        var success: String? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                success = response.body()!!.string().trim()
            } else {
                error = if(Settings.isDEBUG) "code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG) "错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
}
/**
 * Parses the whole trimmed body into T with fastjson, with no status envelope. A body that cannot
 * be mapped throws inside the try and is reported through onError like a network failure.
 */
inline fun <reified T: Any> httpEntityUITwo(config: NetWrapperTwo<T>.() -> Unit): Job {
    val wrapper = NetWrapperTwo<T>().apply(config)
    return launchIO{
        var success: T? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                // reified T is what lets T::class.java reach parseObject, which is why this
                // function must be inline.
                success = JSON.parseObject(response.body()!!.string().trim(),T::class.java)
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error =  if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        launchUI{
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
}
/**
 * Entity parse as in httpEntityUITwo, with the callbacks called directly from the launchIO
 * coroutine.
 */
inline fun <reified T: Any> httpEntityTwo(config: NetWrapperTwo<T>.() -> Unit): Job {
    val wrapper = NetWrapperTwo<T>().apply(config)
    return launchIO{
        var success: T? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                success = JSON.parseObject(response.body()!!.string().trim(),T::class.java)
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error =  if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
}
/**
 * Expects the body to be a JSON array and maps each element to T with JSON.parseArray; a body that
 * parseArray rejects throws and goes to onError.
 */
inline fun <reified T: Any> httpEntityListUITwo(config: NetWrapperTwo<List<T>>.() -> Unit): Job {
    val wrapper = NetWrapperTwo<List<T>>().apply(config)
    return launchIO{
        var success: List<T>? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                success = JSON.parseArray(response.body()!!.string().trim(),T::class.java)
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error =  if (Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        launchUI{
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
}
/**
 * List parse as in httpEntityListUITwo, with the callbacks called inside the launchIO coroutine.
 */
inline fun <reified T: Any> httpEntityListTwo(config: NetWrapperTwo<List<T>>.() -> Unit): Job {
    val wrapper = NetWrapperTwo<List<T>>().apply(config)
    return launchIO{
        var success: List<T>? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                success = JSON.parseArray(response.body()!!.string().trim(),T::class.java)
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error =  if (Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
}
/**
 * Envelope variant that returns the Job. A null style, whether passed in or returned by
 * SettingsTwo.jsonObjectStyle(), makes this call itself throw IllegalArgumentException before any
 * coroutine starts, so the caller sees the exception rather than onError.
 */
inline fun <reified T: Any> httpBaseUITwo(style: JsonStyle? = SettingsTwo.jsonObjectStyle(),crossinline config: NetWrapperTwo<T>.() -> Unit) = style?.let{
    val wrapper = NetWrapperTwo<T>().apply(config)
    launchIO{
        var success: T? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                // Inside this let, it is the JsonStyle, which is why the inner lambdas name their
                // parameter data.
                val code = jsonObject.getString(it.statusName)
                // The token-lost event is posted from the launchIO coroutine before any callback
                // and does not stop the success or error handling that follows.
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                // Example: with a style whose statusName is "code" and successStatusValue is "1",
                // the body {"code":"1","data":" "} passes this test, the data trims to "", success
                // stays null and no callback fires.
                if (code == it.successStatusValue) {
                    success = jsonObject.getString(it.dataName)?.trim().orEmpty().let { data->
                        if(data.isNotEmpty())JSON.parseObject(data,T::class.java) else null
                    }
                } else {
                    // The server message is passed to onError unchanged, even in release builds.
                    // If the field is absent, onError receives an empty string.
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        launchUI{
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
/**
 * Envelope parse into T as in httpBaseUITwo, including the IllegalArgumentException for a null
 * style, but the callbacks run in the launchIO coroutine.
 */
inline fun <reified T: Any> httpBaseTwo(style: JsonStyle? = SettingsTwo.jsonObjectStyle(),crossinline config: NetWrapperTwo<T>.() -> Unit) = style?.let{
    val wrapper = NetWrapperTwo<T>().apply(config)
    launchIO{
        var success: T? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(it.statusName)
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                if (code == it.successStatusValue) {
                    // success is assigned only for non-blank data, so a blank data field leaves
                    // both callbacks silent, as in httpBaseUITwo.
                    jsonObject.getString(it.dataName)?.trim().orEmpty().let { data->
                        if(data.isNotEmpty())success = JSON.parseObject(data,T::class.java)
                    }
                } else {
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
/**
 * Envelope variant that hands the data field to onSuccess as trimmed text without parsing. Unlike
 * the entity form, a success status always calls onSuccess, with an empty string when the data
 * lookup yields null or blank text.
 */
fun httpBaseStringUITwo(style: JsonStyle? = SettingsTwo.jsonObjectStyle(),config: NetWrapperTwo<String>.() -> Unit) = style?.let {
    val wrapper = NetWrapperTwo<String>().apply(config)
    launchIO{
        var success: String? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(it.statusName)
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                if (code == it.successStatusValue) {
                    success = jsonObject.getString(it.dataName)?.trim().orEmpty()
                } else {
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        launchUI{
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
/**
 * String envelope variant with the same null-style exception, calling the callbacks from the
 * launchIO coroutine; a success status may pass "" to onSuccess.
 */
fun httpBaseStringTwo(style: JsonStyle? = SettingsTwo.jsonObjectStyle(),config: NetWrapperTwo<String>.() -> Unit) = style?.let {
    val wrapper = NetWrapperTwo<String>().apply(config)
    launchIO{
        var success: String? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(it.statusName)
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                if (code == it.successStatusValue) {
                    success = jsonObject.getString(it.dataName)?.trim().orEmpty()
                } else {
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
/**
 * Defaults to SettingsTwo.jsonArrayStyle(). If that style, or an explicitly passed style, is null,
 * SettingsTwo.jsonObjectStyle() is used instead, and the call throws IllegalArgumentException only
 * when both are null.
 */
inline fun <reified T: Any> httpBaseListUITwo(style: JsonStyle? = SettingsTwo.jsonArrayStyle(),crossinline config: NetWrapperTwo<List<T>>.() -> Unit) = (style?: SettingsTwo.jsonObjectStyle())?.let{
    val wrapper = NetWrapperTwo<List<T>>().apply(config)
    launchIO{
        var success: List<T>? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(it.statusName)
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                if (code == it.successStatusValue) {
                    // The data field must hold a JSON array, and parseArray maps each element to
                    // T; a blank field leaves success null, so no callback runs.
                    success = jsonObject.getString(it.dataName)?.trim().orEmpty().let { data->
                        if(data.isNotEmpty())JSON.parseArray(data,T::class.java) else null
                    }
                } else {
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        launchUI{
            success?.apply(wrapper.onSuccess)
            error?.apply(wrapper.onError)
        }.join()
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
/**
 * List envelope variant with the same style fallback, calling the callbacks from the launchIO
 * coroutine.
 */
inline fun <reified T: Any> httpBaseListTwo(style: JsonStyle? = SettingsTwo.jsonArrayStyle(),crossinline config: NetWrapperTwo<List<T>>.() -> Unit) = (style?: SettingsTwo.jsonObjectStyle())?.let{
    val wrapper = NetWrapperTwo<List<T>>().apply(config)
    launchIO{
        var success: List<T>? = null
        var error: String? = null
        try {
            val response =  HTTPTwo.executeTwo(wrapper.method,wrapper.url,wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(it.statusName)
                if(it.tokenLoseStatusValue!=null &&  code == it.tokenLoseStatusValue){
                    RxBus.BUS.post(TokenLoseTwo())
                }
                if (code == it.successStatusValue) {
                    jsonObject.getString(it.dataName)?.trim().orEmpty().let { data->
                        if(data.isNotEmpty())success = JSON.parseArray(data,T::class.java)
                    }
                } else {
                    error = jsonObject.getString(it.messageName) ?: ""
                }
            } else {
                error = if(Settings.isDEBUG)"code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                else Settings.appCtx().getString(R.string.networkError)
            }
        } catch (e: Exception) {
            error = if(Settings.isDEBUG)"错误:" + e.message
            else Settings.appCtx().getString(R.string.networkError)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
} ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")

/*
 * Request front ends for coroutine code. Each one builds a NetWrapper from the caller's block,
 * runs HTTP.execute inside launchIO and routes the outcome to onSuccess or onError. The
 * httpErrorText overloads give the error text, with details only when Settings.isDEBUG is set.
 * http and httpBase are inline with a reified T so that its class is known at run time for
 * parsing.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchIO
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import kotlinx.coroutines.Job

/**
 * Error text for a reply that is not 2xx: details in debug builds, the generic text otherwise.
 */
fun httpErrorText(response: retrofit2.Response<*>): String =
    if (Settings.isDEBUG) "code:" + response.code() + " ; 连接错误:" + response.errorBody()?.string()
    else Settings.appCtx().getString(R.string.networkError)

/**
 * Error text for a failed request or an unreadable reply.
 */
fun httpErrorText(e: Exception): String =
    if (Settings.isDEBUG) "错误:" + e.message
    else Settings.appCtx().getString(R.string.networkError)

/**
 * Sends the request on the IO threads and hands the whole body, parsed as T (as is for String), to
 * onSuccess; the callbacks run on the IO thread.
 */
inline fun <reified T : Any> http(config: NetWrapper<T>.() -> Unit): Job {
    val wrapper = NetWrapper<T>().apply(config)
    return launchIO {
        var success: T? = null
        var error: String? = null
        try {
            val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
            if (response.isSuccessful) {
                // A 2xx reply with no body makes !! throw, and the catch below turns that into
                // onError.
                val body = response.body()!!.string().trim()
                // String skips parsing, so a plain-text body is passed on as it is.
                success = if (T::class == String::class) body as T else JSON.parseObject(body, T::class.java)
            } else {
                error = httpErrorText(response)
            }
        } catch (e: Exception) {
            error = httpErrorText(e)
        }
        // The callbacks run after the try, so an exception thrown inside one is neither caught
        // here nor turned into onError.
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
}

/**
 * Sends the request on the IO threads and hands the whole reply as a JSONObject to onSuccess; the
 * callbacks run on the IO thread.
 */
fun httpEntity(config: NetWrapper<JSONObject>.() -> Unit): Job = http(config)

/**
 * Sends the request on the IO threads and reads the reply through style: the data field, parsed as
 * T, goes to onSuccess, the message of any other status to onError. A lost-token status is posted
 * as TokenLose on RxBus. The callbacks run on the IO thread.
 */
inline fun <reified T : Any> httpBase(style: JsonStyle? = Settings.jsonObjectStyle(), config: NetWrapper<T>.() -> Unit): Job {
    // A missing style throws on the caller's thread, before any request is sent.
    val jsonStyle = style ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
    val wrapper = NetWrapper<T>().apply(config)
    return launchIO {
        var success: T? = null
        var error: String? = null
        try {
            val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
            if (response.isSuccessful) {
                val jsonObject = response.body()!!.string().trim().toJsonObject()
                val code = jsonObject.getString(jsonStyle.statusName)
                // The token-lost event is posted first. Unless its status equals the success
                // value, the reply then also takes the non-success branch, so onError receives its
                // message.
                if (jsonStyle.tokenLoseStatusValue != null && code == jsonStyle.tokenLoseStatusValue) {
                    RxBus.BUS.post(TokenLose())
                }
                // Example: with statusName "code", successStatusValue "0", dataName "data" and
                // messageName "msg", the reply {"code":"0","data":{...}} parses the data object as
                // T, and {"code":"1","msg":"x"} sends "x" to onError.
                if (code == jsonStyle.successStatusValue) {
                    val data = jsonObject.getString(jsonStyle.dataName)?.trim().orEmpty()
                    // An absent or blank data field is reported through httpErrorText, like a
                    // failed request.
                    if (data.isNotEmpty()) success = JSON.parseObject(data, T::class.java)
                    else error = httpErrorText(IllegalStateException("data is empty"))
                } else {
                    // A missing message yields an empty string, and onError still runs with it.
                    error = jsonObject.getString(jsonStyle.messageName) ?: ""
                }
            } else {
                error = httpErrorText(response)
            }
        } catch (e: Exception) {
            error = httpErrorText(e)
        }
        success?.apply(wrapper.onSuccess)
        error?.apply(wrapper.onError)
    }
}

/*
 * Runs one HTTP call, reads the JSON reply by the field names a JsonStyle gives, and reduces it to
 * either a parsed T or an error text, then calls the wrapper's matching callback on the UI
 * coroutine and waits for it.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus

/**
 *描述:基本的请求体(只 解析 符合 JsonStyle 约定的 json)
 */
private suspend inline fun <reified T> httpBaseUiRequest(wrapper: NetWrapper<T>, style: JsonStyle) {
    var successResult: T? = null//成功
    var errorResult: String? = null//失败
    try {
        val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
        if (response.isSuccessful) {
            val text = response.body()!!.string().trim()
            val json = text.trim().toJsonObject()
            val code = json.getString(style.statusName)
            //检查token丢失
            if (style.tokenLoseStatusValue != null && code == style.tokenLoseStatusValue) {
                // Posted before the status check, so the success or error callback still runs
                // after a token loss.
                RxBus.BUS.post(TokenLose())
            }
            if (code == style.successStatusValue) {//成功状态值由 style 定义
                val str = json.getString(style.dataName)?.trim().orEmpty()
                // A missing or blank data field leaves successResult null, so a success status
                // with no data calls neither callback.
                successResult = if (str.isNotEmpty()) {
                    JSON.parseObject(str, T::class.java)
                } else null
            } else {//失败返回错误信息
                // A missing message gives "", so onError still fires.
                errorResult = json.getString(style.messageName) ?: ""
            }

        } else {
            errorResult = if (Settings.isDEBUG){
                "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            }else{
                Settings.appCtx().getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        // Any exception, including a reply that is not valid JSON, lands here.
        errorResult = if (Settings.isDEBUG){
            "错误:${e.message}"
        }else{
            Settings.appCtx().getString(R.string.networkError)
        }
    }

    //回到主线程回调结果
    launchUI {
        successResult?.apply { wrapper.onSuccess.invoke(this) }
        errorResult?.apply { wrapper.onError.invoke(this) }
    }.join()
}

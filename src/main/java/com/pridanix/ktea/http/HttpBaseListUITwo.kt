/*
 * Runs a request through HTTPTwo, checks the JSON reply's status against JsonStyle, and parses the
 * data field as a JSON array on success. Results are gathered first, then the callbacks run inside
 * launchUI, and the join keeps this function suspended until that block finishes.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus

suspend fun httpBaseListUITwo(netWrapper: NetWrapperTwo<List<Any>>, style: JsonStyle) {
    var errorResult: String? = null
    var successResult: List<Any>? = null
    try {
        val response = HTTPTwo.executeTwo(netWrapper.method, netWrapper.url, netWrapper.params)
        if (response.isSuccessful) {
            val json = toJsonObject(response.body()!!.string().trim())
            val status = json.getString(style.statusName)
            // The token-lost event is posted before the success check, so a non-success token-lost
            // status still reaches onError with its message.
            if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                RxBus.BUS.post(TokenLoseTwo())
            }
            if (status == style.successStatusValue) {
                val data = json.getString(style.dataName)?.trim().orEmpty()
                //data为空的时候直接转换会报错
                successResult = if (data.isNotEmpty()) {
                    JSON.parseArray(data,Any::class.java)
                }else null
            } else {
                val msg = json.getString(style.messageName) ?: ""
                errorResult = msg
            }
        } else {
            if (Settings.isDEBUG()) {
                // Debug builds show the HTTP code and the error body; a null error body fails the
                // non-null assertion, and the catch below turns that failure into the error text.
                errorResult = "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            } else {
                errorResult = Settings.appCtx().getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        if (Settings.isDEBUG()) {
            errorResult = "错误:" + e.message
        } else {
            errorResult = Settings.appCtx().getString(R.string.networkError)
        }
    }
    launchUI {
        successResult?.let { netWrapper.onSuccess.invoke(it) }
        errorResult?.let { netWrapper.onError.invoke(it) }
    }.join()
}

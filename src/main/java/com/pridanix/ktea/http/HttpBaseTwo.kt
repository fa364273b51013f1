/*
 * Runs a request through HTTPTwo, checks the JSON reply's status field against JsonStyle, and
 * passes the data field, parsed as a single object, to onSuccess or a message to onError. Any
 * exception, including a failed parse or a null body, becomes an error string instead of
 * propagating.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus

suspend fun httpBaseTwo(netWrapper: NetWrapperTwo<Any>, style: JsonStyle) {
    var successResult: Any? = null
    var errorResult: String? = null
    try {
        val response =
            HTTPTwo.executeTwo(netWrapper.method, netWrapper.url, netWrapper.params)
        if (response.isSuccessful) {
            val json = toJsonObject(response.body()!!.string().trim())
            val status = json.getString(style.statusName)
            if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                RxBus.BUS.post(TokenLoseTwo())
            }
            if (status == style.successStatusValue) {
                // A data field that is absent or blank after trimming leaves successResult null,
                // so a success status with no data calls neither callback.
                val data = json.getString(style.dataName)?.trim().orEmpty()
                //data为空的时候直接转换会报错
                if (data.isNotEmpty()) {
                    val m = JSON.parseObject(data, Any::class.java)
                    successResult = m
                }
            } else {
                val msg = json.getString(style.messageName) ?: ""
                errorResult = msg
            }
        } else {
            if (Settings.isDEBUG()) {
                errorResult = "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            } else {
                errorResult = Settings.appCtx().getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        if (Settings.isDEBUG()) {
            // Debug builds show the exception message; a null message is concatenated as the text
            // null.
            errorResult = "错误:" + e.message
        } else {
            errorResult = Settings.appCtx().getString(R.string.networkError)
        }
    }
    if (successResult != null) netWrapper.onSuccess.invoke(successResult!!)
    if (errorResult != null) netWrapper.onError.invoke(errorResult)
}

/*
 * Does the same request and envelope handling as requestCustomSelect, but hands the data field to
 * the caller as a raw fastjson JSONArray. getTradePair's onSuccess then splits that array into
 * named groups. Unlike the list version, an empty or absent data field gives null.
 */
package com.fendeza.exchange.trade

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.pridanix.ktea.Settings
import com.pridanix.ktea.R
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.JsonStyle
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus

suspend fun requestTradePair(request: NetWrapper<JSONArray>, style: JsonStyle) {
    var responseData: JSONArray? = null
    var responseError: String? = null
    try {
        val response = HTTP.execute(
            request.method, request.url, request.params
        )
        if (response.isSuccessful) {

            val responseBody = response.body()!!.string()

            val jsonObject = responseBody.trim().toJsonObject()

            val status = jsonObject.getString(style.statusName)

            // The token-lose event is posted and processing continues. The message still reaches
            // onError unless the status also equals the success value.
            if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                //token失效
                RxBus.BUS.post(TokenLose())
            }

            if (status == style.successStatusValue) {
                //成功

                val data = jsonObject.getString(style.dataName)?.trim().orEmpty()
                // Any parse exception thrown here skips the assignment and is reported through the
                // catch block as an error string.
                responseData = if (data.isNotEmpty()) JSON.parseObject(
                    data,
                    JSONArray::class.java
                ) else null
            } else {
                //失败
                responseError = jsonObject.getString(style.messageName) ?: ""
            }
        } else {
            responseError = if (Settings.isDEBUG) {
                "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            } else {
                Settings.appCtx().getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        responseError = if (Settings.isDEBUG) {
            "错误:${e.message}"
        } else {
            Settings.appCtx().getString(R.string.networkError)
        }
    }

    // A success status with an empty data field leaves both values null, so neither callback runs
    // and the caller gets no notice.
    if (null != responseData) {
        request.onSuccess(responseData)
    }
    if (null != responseError) {
        request.onError(responseError)
    }
}

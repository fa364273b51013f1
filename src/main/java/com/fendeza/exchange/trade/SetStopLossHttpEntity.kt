/*
 * Performs the request carried by a NetWrapper, reporting a successful body as a JSONObject
 * through onSuccess and any failure as text through onError.
 */
package com.fendeza.exchange.trade

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.NetWrapper
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setStopLossHttpEntity(wrapper: NetWrapper<JSONObject>) {
    var json: JSONObject? = null
    var error: String? = null

    try {
        val response = HTTP.execute(
            method = wrapper.method,
            url = wrapper.url,
            params = wrapper.params
        )

        if (response.isSuccessful) {
            // Any exception from reading or parsing the body reaches the catch, so json stays null
            // and onError gets the message instead.
            json = JSON.parseObject(response.body()!!.string().trim(), JSONObject::class.java)
        } else {
            error =
                if (Settings.isDEBUG()) "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
                else Settings.appCtx().getString(R.string.networkError)
        }
    } catch (e: Exception) {
        error = if (Settings.isDEBUG()) "错误:${e.message}"
        else Settings.appCtx().getString(R.string.networkError)
    }

    // These calls happen after error handling has finished, so exceptions from the callbacks
    // propagate to the caller.
    if (null != json) wrapper.onSuccess.invoke(json)
    if (null != error) wrapper.onError.invoke(error)
}

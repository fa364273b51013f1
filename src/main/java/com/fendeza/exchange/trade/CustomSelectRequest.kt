/*
 * Sends the wrapper's request through HTTP and reads the JSON envelope, whose field names come
 * from the JsonStyle. It turns the data field into a list of TradePairEntity. Results are held in
 * two local variables, and the wrapper's callbacks run only after the try block, so an exception
 * thrown inside onSuccess or onError is not caught here.
 */
package com.fendeza.exchange.trade

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.Settings
import com.pridanix.ktea.R
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.JsonStyle
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.exchange.entity.trade.TradePairEntity

suspend fun requestCustomSelect(request: NetWrapper<List<TradePairEntity>>, style: JsonStyle) {
    var responseData: List<TradePairEntity>? = null
    var responseError: String? = null
    try {
        val response = HTTP.execute(
            request.method, request.url, request.params
        )
        if (response.isSuccessful) {

            val responseBody = response.body()!!.string()

            val jsonObject = responseBody.trim().toJsonObject()

            val status = jsonObject.getString(style.statusName)

            // Posting TokenLose does not stop processing. Unless this status also equals the
            // success value, the message still goes to onError.
            if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                //token失效
                RxBus.BUS.post(TokenLose())
            }

            if (status == style.successStatusValue) {
                //成功

                val data = jsonObject.getString(style.dataName)?.trim().orEmpty()
                // An empty or absent data field is an empty list.
                responseData = if (data.isNotEmpty()) JSON.parseArray(
                    data,
                    TradePairEntity::class.java
                ) else emptyList()
            } else {
                //失败
                responseError = jsonObject.getString(style.messageName) ?: ""
            }
        } else {
            // For a non-2xx response, debug builds report the HTTP code and error body, and other
            // builds show a localized network error text.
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

    // At most one of the two values is set at this point, and every path through the try or catch
    // sets one, so each call ends in exactly one callback.
    if (null != responseData) {
        request.onSuccess(responseData)
    }
    if (null != responseError) {
        request.onError(responseError)
    }
}

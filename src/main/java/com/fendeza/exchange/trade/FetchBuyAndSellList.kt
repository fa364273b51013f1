/*
 * Runs the wrapper's request and unwraps the JsonStyle envelope, keeping the data field as an
 * untyped fastjson JSONObject instead of mapping it to an entity. Success and error outcomes are
 * stored in locals and delivered only after the try block, so at most one callback runs. A success
 * status with an empty or missing data field calls neither callback.
 */
package com.fendeza.exchange.trade

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.JsonStyle
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus

/**
 * 获取列表数据
 */
internal suspend fun fetchBuyAndSellList(wrapper: NetWrapper<Any>, style: JsonStyle) {
    var data: JSONObject? = null
    var flag: String? = null
    try {
        val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
        if (response.isSuccessful) {
            val jsonText = response.body()!!.string()
            val jsonObject = jsonText.trim().toJsonObject()
            val status = jsonObject.getString(style.statusName)
            val tokenLoseStatusFlag = style.tokenLoseStatusValue
            // Posting TokenLose does not end the call, and the status still falls into the error
            // branch below unless it equals the success value.
            if (tokenLoseStatusFlag != null && status == tokenLoseStatusFlag) {
                RxBus.BUS.post(TokenLose())
            }
            if (status == style.successStatusValue) {
                val originData = jsonObject.getString(style.dataName)?.trim().orEmpty()
                if (originData.isNotEmpty()) {
                    data = JSON.parseObject(originData, JSONObject::class.java)
                }
            } else {
                // An absent message field still triggers onError, with an empty string.
                flag = jsonObject.getString(style.messageName) ?: ""
            }
        } else {
            // Debug builds report the HTTP code and error body, and other builds report the
            // networkError resource string.
            flag = if (Settings.isDEBUG)
                "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            else {
                val ctx = Settings.appCtx()
                ctx.getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        flag = if (Settings.isDEBUG)
            "错误:${e.message}"
        else {
            val ctx = Settings.appCtx()
            ctx.getString(R.string.networkError)
        }
    }
    // The callbacks run outside the try, so their exceptions propagate to the caller.
    data?.let { ret ->
        wrapper.onSuccess.invoke(ret)
    }
    flag?.let { msg ->
        wrapper.onError.invoke(msg)
    }
}

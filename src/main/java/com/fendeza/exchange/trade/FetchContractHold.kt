/*
 * Runs the wrapper's request, checks the status field named by the JsonStyle, and parses the data
 * field into a ContractHoldEntity. The outcome is stored in data or flag, and the matching
 * callback runs only after all parsing is done. Because data is assigned only as the last step of
 * the try, an exception never leaves both set. An empty data field on success calls no callback.
 */
package com.fendeza.exchange.trade

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.JsonStyle
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.exchange.entity.trade.ContractHoldEntity

internal suspend fun fetchContractHold(wrapper: NetWrapper<Any>, style: JsonStyle) {
    var flag: String? = null
    var data: ContractHoldEntity? = null
    try {
        val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
        if (response.isSuccessful) {
            val jsonText = response.body()!!.string()
            val jsonObject = jsonText.trim().toJsonObject()
            val status = jsonObject.getString(style.statusName)
            val tokenLoseStatusFlag = style.tokenLoseStatusValue
            if (tokenLoseStatusFlag != null && status == tokenLoseStatusFlag) {
                // The token-lost event is only a notification, and the status is still checked
                // against the success value below.
                RxBus.BUS.post(TokenLose())
            }
            if (status == style.successStatusValue) {
                val originData = jsonObject.getString(style.dataName)?.trim().orEmpty()
                if (originData.isNotEmpty()) {
                    data = JSON.parseObject(originData, ContractHoldEntity::class.java)
                }
            } else {
                // An empty string is used when the message field is missing, so onError still
                // fires.
                flag = jsonObject.getString(style.messageName) ?: ""
            }
        } else {
            flag = if (Settings.isDEBUG)
                "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
            else {
                val ctx = Settings.appCtx()
                ctx.getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        // This catches network failures, a null body hit through !!, and parse errors alike.
        flag = if (Settings.isDEBUG)
            "错误:${e.message}"
        else {
            val ctx = Settings.appCtx()
            ctx.getString(R.string.networkError)
        }
    }
    // The callbacks are invoked outside the try, so failures inside them are not caught here.
    data?.let { ret ->
        wrapper.onSuccess.invoke(ret)
    }
    flag?.let { msg ->
        wrapper.onError.invoke(msg)
    }
}

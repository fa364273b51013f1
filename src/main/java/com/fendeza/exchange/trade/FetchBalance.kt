/*
 * Runs the request described by the NetWrapper, reads the JSON envelope using the field names in
 * the JsonStyle, and parses its data field into an AvailableBalanceEntity. Results are collected
 * into data or flag inside the try block, and the callbacks run only afterwards. At most one
 * callback fires, and neither fires when a success status carries an empty data field.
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
import com.fendeza.exchange.entity.trade.AvailableBalanceEntity

internal suspend fun fetchBalance(wrapper: NetWrapper<Any>, style: JsonStyle) {
    var flag: String? = null
    var data: AvailableBalanceEntity? = null
    try {
        val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
        if (response.isSuccessful) {
            val jsonText = response.body()!!.string()
            val jsonObject = jsonText.trim().toJsonObject()
            val status = jsonObject.getString(style.statusName)
            val tokenLoseStatusFlag = style.tokenLoseStatusValue
            // A token-lost status posts TokenLose on the bus but does not stop processing, so the
            // non-success branch below still reports its message.
            if (tokenLoseStatusFlag != null && status == tokenLoseStatusFlag) {
                RxBus.BUS.post(TokenLose())
            }
            if (status == style.successStatusValue) {
                val originData = jsonObject.getString(style.dataName)?.trim().orEmpty()
                if (originData.isNotEmpty()) {
                    data = JSON.parseObject(originData, AvailableBalanceEntity::class.java)
                }
            } else {
                // A missing message becomes an empty string, so onError is still called.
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
        // A null body reached through !! or a failing parse also ends up here.
        flag = if (Settings.isDEBUG)
            "错误:${e.message}"
        else {
            val ctx = Settings.appCtx()
            ctx.getString(R.string.networkError)
        }
    }
    // The callbacks sit outside the try, so an exception thrown by them is not turned into an
    // error message.
    data?.let { ret ->
        wrapper.onSuccess.invoke(ret)
    }
    flag?.let { msg ->
        wrapper.onError.invoke(msg)
    }
}

/*
 * Runs the wrapper's request and maps the envelope's data field to a ContractInfoEntity, using the
 * JsonStyle to find the status, data and message fields. The outcome is stored in data or flag and
 * is passed to onSuccess or onError only after the try block finishes. At most one callback fires,
 * and none fires for a success status with an empty data field.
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
import com.fendeza.exchange.entity.trade.ContractInfoEntity

internal suspend fun fetchContractInfo(wrapper: NetWrapper<Any>, style: JsonStyle) {
    var flag: String? = null
    var data: ContractInfoEntity? = null
    try {
        val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
        if (response.isSuccessful) {
            val jsonText = response.body()!!.string()
            val jsonObject = jsonText.trim().toJsonObject()
            val status = jsonObject.getString(style.statusName)
            val tokenLoseStatusFlag = style.tokenLoseStatusValue
            if (tokenLoseStatusFlag != null && status == tokenLoseStatusFlag) {
                // A token-lost status is broadcast here and then handled like any other
                // non-success status.
                RxBus.BUS.post(TokenLose())
            }
            if (status == style.successStatusValue) {
                val originData = jsonObject.getString(style.dataName)?.trim().orEmpty()
                if (originData.isNotEmpty()) {
                    data = JSON.parseObject(originData, ContractInfoEntity::class.java)
                }
            } else {
                // A missing message falls back to an empty string, so the error callback still
                // runs.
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
        // This covers failed calls, a null body hit through !!, and entity parse errors.
        flag = if (Settings.isDEBUG)
            "错误:${e.message}"
        else {
            val ctx = Settings.appCtx()
            ctx.getString(R.string.networkError)
        }
    }
    // The callbacks run outside the try, so their exceptions are not converted into messages.
    data?.let { ret ->
        wrapper.onSuccess.invoke(ret)
    }
    flag?.let { msg ->
        wrapper.onError.invoke(msg)
    }
}

/*
 * Runs one request from a NetWrapper, reads the reply as a JSON envelope laid out by JsonStyle,
 * and reports to the wrapper's callbacks on the calling thread. The status field picks the path:
 * the success value parses the data field into an object, any other value reports the message
 * field, and a matching token-lose value also posts TokenLose on RxBus. A failed response or an
 * exception becomes an error text, which is detailed only when Settings.isDEBUG is set.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import okhttp3.ResponseBody
import retrofit2.Response

class HttpBaseLambda constructor(private val wrapper: NetWrapper<Any>, private val style: JsonStyle) {
    fun run() {
        var error: String? = null
        var result: Any? = null

        try {
            val response: Response<ResponseBody> = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
            if (response.isSuccessful) {
                val responseText = response.body()!!.string().trim()
                val jsonObject = responseText.toJsonObject()

                val state = jsonObject.getString(style.statusName)

                // A null tokenLoseStatusValue turns this check off, and a match only posts the
                // event, so the status still reaches the success or error branch below.
                if (style.tokenLoseStatusValue != null) {
                    if (state == style.tokenLoseStatusValue) {
                        RxBus.BUS.post(TokenLose())
                    }
                }
                if (state == style.successStatusValue) {
                    val dataS = jsonObject.getString(style.dataName)?.trim() ?: ""
                    if (dataS.isNotEmpty()) {
                        result = JSON.parseObject(dataS, Any::class.java)
                    }
                } else {
                    error = jsonObject.getString(style.messageName) ?: ""
                }
            } else {
                if (Settings.isDEBUG) {
                    error = "code:" + response.code() + " ; 连接错误:" + response.errorBody()!!.string()
                } else {
                    error = Settings.appCtx().getString(R.string.networkError)
                }
            }
        } catch (e: Exception) {
            if (Settings.isDEBUG) {
                error = "错误:" + e.message
            } else {
                error = Settings.appCtx().getString(R.string.networkError)
            }
        }

        // With a success status and an empty or missing data field both stay null, so no callback
        // runs.
        if (result != null) {
            this.wrapper.onSuccess.invoke(result)
        }
        if (error != null) {
            this.wrapper.onError.invoke(error)
        }
    }
}

/*
 * Follows the same flow as the single-object request, except that a successful data field is
 * parsed as a JSON array into a List. The request and both callbacks run on the calling thread.
 * JsonStyle names the envelope fields and status values, and a status other than success reports
 * the message field, or an empty string if it is absent.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import okhttp3.ResponseBody
import retrofit2.Response

class HttpBaseListLambda constructor(private val wrapper: NetWrapper<List<Any>>, private val style: JsonStyle) {
    fun run() {
        var error: String? = null
        var result: List<Any>? = null

        try {
            val response: Response<ResponseBody> = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
            if (response.isSuccessful) {
                // A null body throws on !!, and that exception, like malformed JSON, ends in the
                // catch block as an error.
                val responseText = response.body()!!.string().trim()
                val jsonObject = responseText.toJsonObject()

                val state = jsonObject.getString(style.statusName)

                if (style.tokenLoseStatusValue != null) {
                    if (state == style.tokenLoseStatusValue) {
                        RxBus.BUS.post(TokenLose())
                    }
                }
                if (state == style.successStatusValue) {
                    val dataS = jsonObject.getString(style.dataName)?.trim().orEmpty()
                    if (dataS.isNotEmpty()) {
                        result = JSON.parseArray(dataS, Any::class.java)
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

        // At most one of result and error is set, and both stay null when the data field is blank
        // (for example "  " trims to empty), so neither callback fires.
        if (result != null) {
            this.wrapper.onSuccess.invoke(result)
        }
        if (error != null) {
            this.wrapper.onError.invoke(error)
        }
    }
}

/*
 * Performs the list request as a suspend function. The HTTP call and parsing run in the caller's
 * context, and the success and error callbacks are handed to launchUI. It follows the same
 * envelope rules as the other request classes, with JsonStyle naming the status, data and message
 * fields.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import okhttp3.ResponseBody
import retrofit2.Response

class HttpBaseListUILambda constructor(private val wrapper: NetWrapper<List<Any>>, private val style: JsonStyle) {
    suspend fun run() {
        var error: String? = null
        var result: List<Any>? = null

        try {
            val response: Response<ResponseBody> = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
            if (response.isSuccessful) {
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
                    // An empty or whitespace-only data field leaves result null, so a success
                    // status with no data triggers no callback.
                    result = if (dataS.isNotEmpty()) {
                        JSON.parseArray(dataS, Any::class.java)
                    } else {
                        null
                    }
                } else {
                    // If the message field is absent, the error is an empty string, so onError
                    // still fires with no text.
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
            // In release builds the exception message stays hidden, and the localized networkError
            // string is reported instead.
            if (Settings.isDEBUG) {
                error = "错误:" + e.message
            } else {
                error = Settings.appCtx().getString(R.string.networkError)
            }
        }

        // Deliver the callbacks on the UI thread and wait for them to finish
        launchUI {
            // Copying each var into a val gives a stable non-null check before the callback is
            // invoked.
            val success = result
            if (success != null) {
                this@HttpBaseListUILambda.wrapper.onSuccess.invoke(success)
            }
            val message = error
            if (message != null) {
                this@HttpBaseListUILambda.wrapper.onError.invoke(message)
            }
        }.join()
    }
}

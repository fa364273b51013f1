/*
 * Builds the Retrofit API service on first use and turns a method, a url and a parameter map into
 * one synchronous call. For FILE calls, toPart converts each parameter into a multipart body; for
 * example, 42 becomes the text part "42".
 */
package com.pridanix.ktea.http

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Runs one request through NetClient and API, blocking the calling thread.
 */
object HTTP {

    private val api: API by lazy { NetClient.client.create(API::class.java) }

    fun execute(method: Method, url: String, params: MutableMap<String, Any>?): Response<ResponseBody> {
        val map: Map<String, Any> = params ?: mutableMapOf()
        val call = when (method) {
            Method.GET -> api.getCall(url, map)
            Method.POST -> api.postCall(url, map)
            Method.FILE -> api.fileCall(url, map.mapValues { toPart(it.value) })
        }
        // Blocks until the reply arrives. Network failures throw, while replies that are not 2xx
        // come back as a Response.
        return call.execute()
    }
}

/**
 * One multipart part: a RequestBody as is, a File as its bytes, anything else as text.
 */
internal fun toPart(value: Any): RequestBody = when (value) {
    is RequestBody -> value
    is File -> RequestBody.create(MediaType.parse("application/octet-stream"), value)
    else -> RequestBody.create(MediaType.parse("text/plain"), value.toString())
}

/*
 * Mirrors HTTP but sends through NetClientTwo's Retrofit instance using MethodTwo, and reuses
 * toPart for FILE parameters. The service is built on first use, and each call blocks the caller
 * until the reply arrives.
 */
package com.pridanix.ktea.http

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Runs one request through NetClientTwo and API, blocking the calling thread.
 */
object HTTPTwo {

    private val api: API by lazy { NetClientTwo.clientTwo.create(API::class.java) }

    fun executeTwo(method: MethodTwo, url: String, params: Map<String, Any>?): Response<ResponseBody> {
        val map: Map<String, Any> = params ?: mutableMapOf()
        val call = when (method) {
            MethodTwo.GET -> api.getCall(url, map)
            MethodTwo.POST -> api.postCall(url, map)
            MethodTwo.FILE -> api.fileCall(url, map.mapValues { toPart(it.value) })
        }
        return call.execute()
    }
}

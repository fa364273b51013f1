/*
 * OkHttp interceptor that copies the shared header map under its lock and then sets each entry.
 * The token is set last, so it replaces any entry of the same name from HttpHead.params, and it is
 * read once, so its name and value always belong together.
 */
package com.pridanix.ktea.http.interceptor

import com.pridanix.ktea.http.HttpHead
import com.pridanix.ktea.http.Token
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the HttpHead.params headers and, when logged in, the Token header to every request.
 */
class HttpHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val heads = synchronized(HttpHead.params) { HashMap<String, String>(HttpHead.params) }
        for ((name, value) in heads) {
            builder.header(name, value)
        }
        Token.token?.let { builder.header(it.first, it.second) }
        return chain.proceed(builder.build())
    }
}

/*
 * Adds nothing to the chain: proceed runs with the original request, and the reply is returned as
 * it comes.
 */
package com.pridanix.ktea.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every request on unchanged (stands in for the logger in release builds).
 */
class NoneInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

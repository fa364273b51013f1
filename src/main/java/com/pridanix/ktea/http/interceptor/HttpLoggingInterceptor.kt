/*
 * OkHttp interceptor that logs the outgoing request, times the call with nanoTime and logs the
 * outcome. A failure is logged and then rethrown, so the caller still sees it.
 */
package com.pridanix.ktea.http.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request (method, url, headers) and its reply (code, time, body up to 1 MB).
 */
class HttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method()} ${request.url()}\n${request.headers()}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- HTTP FAILED: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        // peekBody copies up to 1 MB without consuming the body, so the caller can still read it.
        // The time is shown in ms, so 250,000,000 ns appears as 250ms.
        Log.d(TAG, "<-- ${response.code()} ${request.url()} (${ms}ms)\n${response.peekBody(1024L * 1024).string()}")
        return response
    }

    private companion object {
        const val TAG = "ktea-http"
    }
}

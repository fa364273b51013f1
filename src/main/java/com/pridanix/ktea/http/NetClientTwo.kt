/*
 * Builds the same pair as NetClient but reads its context, debug flag and base URL from
 * SettingsTwo. The pair is an OkHttpClient with 30-second timeouts, a disk cache, a header
 * interceptor and a debug-only logging interceptor, plus a Retrofit instance on top. Both are lazy
 * and created once on first access, so the SettingsTwo values read at that moment stay fixed.
 */
package com.pridanix.ktea.http

import com.pridanix.ktea.SettingsTwo
import com.pridanix.ktea.http.interceptor.HttpHeadInterceptor
import com.pridanix.ktea.http.interceptor.HttpLoggingInterceptor
import com.pridanix.ktea.http.interceptor.NoneInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetClientTwo {

    val clientTwo: Retrofit
        get() = retrofitClientTwo


    internal val okHttpClientTwo: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(
                Cache(
                    File(SettingsTwo.appCtx().cacheDir, "HttpResponseCache"),
                    1024 * 1024 * 50
                )
            )
            .addInterceptor(HttpHeadInterceptor())
            .addInterceptor(if (SettingsTwo.isDEBUG) HttpLoggingInterceptor() else NoneInterceptor())
            .build()
    }

    /**
     * Retrofit reuses okHttpClientTwo, so its calls get the same timeouts, cache and interceptors.
     */
    private val retrofitClientTwo: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(SettingsTwo.baseUrl)
            .client(okHttpClientTwo)
            .build()
    }
}

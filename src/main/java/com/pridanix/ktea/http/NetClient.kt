/*
 * Holds one lazily built OkHttpClient and one Retrofit instance that uses it; each is created on
 * first access and reused afterwards. Settings.appCtx(), Settings.isDEBUG and Settings.baseUrl are
 * read only at that moment, so later changes to them do not reach the built clients.
 */
package com.pridanix.ktea.http

import com.pridanix.ktea.Settings
import com.pridanix.ktea.http.interceptor.HttpHeadInterceptor
import com.pridanix.ktea.http.interceptor.HttpLoggingInterceptor
import com.pridanix.ktea.http.interceptor.NoneInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetClient {

    val client: Retrofit
        get() = retrofitClient


    internal val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(Cache(File(Settings.appCtx().cacheDir, "HttpResponseCache"), 1024 * 1024 * 50))
            .addInterceptor(HttpHeadInterceptor())
            .addInterceptor(if (Settings.isDEBUG) HttpLoggingInterceptor() else NoneInterceptor())
            .build()
    }

    private val retrofitClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Settings.baseUrl)
            .client(okHttpClient)
            .build()
    }
}

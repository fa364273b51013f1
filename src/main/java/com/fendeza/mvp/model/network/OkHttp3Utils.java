/*
 * Lazily builds and caches one OkHttpClient with a logging interceptor and fixed timeouts. Every
 * later call returns that same instance.
 */
package com.fendeza.mvp.model.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {
    private static OkHttpClient mRefreshTokenOkHttpClient;

    public static OkHttpClient getRefreshTokenOkHttpClient() {
        if (mRefreshTokenOkHttpClient == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Allows 10 seconds to connect, and 30 seconds each for writing the request and
            // reading the response.
            mRefreshTokenOkHttpClient = new OkHttpClient.
                    Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mRefreshTokenOkHttpClient;
    }
}

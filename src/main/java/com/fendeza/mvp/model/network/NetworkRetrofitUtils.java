/*
 * Holds one process-wide Retrofit and its OkHttpClient as static fields that subclasses share.
 * Both are created lazily on the first getRefreshTokenRetrofit call and reused after that.
 */
package com.fendeza.mvp.model.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkRetrofitUtils {
    protected static OkHttpClient refreshTokenOkHttpClient;
    protected static Retrofit refreshTokenRetrofit;

    protected static Retrofit getRefreshTokenRetrofit(String url) {
        // Once built, the cached instance is returned regardless of url. For example, a second
        // call with a different base URL still gets the first one.
        if (refreshTokenRetrofit == null) {
            if (refreshTokenOkHttpClient == null) {
                refreshTokenOkHttpClient = OkHttp3Utils.getRefreshTokenOkHttpClient();
            }
            // The Gson converter parses bodies into the declared return types, and the RxJava
            // adapter lets interface methods return Observables.
            refreshTokenRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(refreshTokenOkHttpClient)
                    .baseUrl(url)
                    .build();
        }
        return refreshTokenRetrofit;
    }
}

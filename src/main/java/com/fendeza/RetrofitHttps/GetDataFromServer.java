/*
 * Builds one OkHttp client and one Retrofit service on first use and hands that same service to
 * every caller. Each outgoing request passes through HeaderInterceptor, which stamps headers from
 * static state read at send time. Replies are then converted by the first factory that accepts the
 * declared return type: exact JSONObject goes to fastjson, everything else to Gson.
 */
package com.fendeza.RetrofitHttps;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of GetDataFromServerInterface (base Urls.BASE_URL). Replies become
 * fastjson JSONObjects or Gson beans; every request carries the terminal, language and
 * Authorization headers.
 */
public class GetDataFromServer {
    /**
     * Volatile, so a thread that sees a non-null instance also sees a fully built service; without
     * it, double-checked locking could publish a half-constructed object.
     */
    private static volatile GetDataFromServer instance;
    private final GetDataFromServerInterface service;

    private GetDataFromServer(Context context) {
        // Connecting times out after 20 s, and reads and writes after 30 s each; a stalled call
        // then fails with an IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Urls.at(Urls.BASE_URL))
                .client(client)
                .addConverterFactory(new FastJsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(GetDataFromServerInterface.class);
    }

    /** The shared client; the context is not kept. */
    public static GetDataFromServer getInstance(Context context) {
        // The first check skips the lock once the instance is built; the second, inside the lock,
        // stops two racing threads from each constructing a client.
        if (instance == null) {
            synchronized (GetDataFromServer.class) {
                if (instance == null) {
                    instance = new GetDataFromServer(context);
                }
            }
        }
        return instance;
    }

    public GetDataFromServerInterface getService() {
        return service;
    }

    /** Adds terminal: app, language and (when logged in) Authorization to every request. */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Calling header() replaces any same-named header already on the request rather than
            // adding a second one.
            Request.Builder builder = chain.request().newBuilder()
                    .header("terminal", "app")
                    .header("language", DataBean.appLanguage == null ? "zh" : DataBean.appLanguage);
            // Read on every request, so a token set at login or cleared at logout applies to the
            // next call without rebuilding the client.
            String token = MyApplication.Authori;
            if (token != null && !token.isEmpty()) {
                builder.header("Authorization", token);
            }
            return chain.proceed(builder.build());
        }
    }

    /** Reads replies declared as com.alibaba.fastjson.JSONObject; other types go to Gson. */
    static class FastJsonObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // This is an identity check, so only a return type of exactly JSONObject matches;
            // returning null hands the type on to the next factory, here Gson.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    try {
                        return JSON.parseObject(value.string());
                    } finally {
                        // Releases the body even when reading or parsing throws.
                        value.close();
                    }
                }
            };
        }
    }
}

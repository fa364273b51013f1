/*
 * Lets tests call the server's API directly as a given account, to prepare data or check what a
 * screen changed without going through the UI. call posts a form built from key/value pairs, with
 * the token as the Authorization header, and parses the JSON reply.
 */
package com.fendeza.meililian.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendeza.testing.TestServer;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The stand-in as seen by an account, for checking what a Mine-tab screen changed (rows: MineRows). */
public final class MineTab {

    private MineTab() {
    }

    /** Calls the stand-in as the given account (token), e.g. to check what a screen changed. */
    static JSONObject call(String path, String token, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads the arguments in pairs; an odd count makes keysAndValues[i + 1] run past the end
        // and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(TestServer.get().url() + "api/" + path)
                .header("Authorization", token == null ? "" : token).post(form.build()).build();
        // try-with-resources closes the response after the body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            // Network failures become an AssertionError, so the calling test fails without having
            // to declare IOException.
            throw new AssertionError(e);
        }
    }
}

/*
 * Helpers that act on the exchange server over HTTP with OkHttp and fastjson. post sends a form
 * and parses the JSON reply, and the other methods build on it to find the demo shop's ad, place
 * an order on that ad and log in the demo account. order depends on demoAd, so the demo shop must
 * have an open listing on the requested side.
 */
package com.fendeza.meililian.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ExchangeServer;

/** Fiat orders on the stand-in, placed the way the app places them (legal/order), for the detail screens' tests. */
public final class FiatFixture {

    private FiatFixture() {
    }

    /** POSTs a form to the stand-in and returns the reply. */
    public static JSONObject post(ExchangeServer server, String token, String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // Paths are relative to api/ under the server's base url, so callers pass paths such as
        // "legal/order".
        Request.Builder request = new Request.Builder().url(server.url() + "api/" + path).post(form.build());
        // A null token sends no Authorization header, as the list and login calls do.
        if (token != null) {
            request.header("Authorization", token);
        }
        // try-with-resources closes the response, and an IO failure becomes an AssertionError so
        // the calling test fails.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Id of the demo shop's open listing the user meets on this side ("buy" → its sell ad). */
    public static String demoAd(ExchangeServer server, String way) {
        // Fetches up to 100 listings of currency 1 on this side; the first one whose merchant_name
        // is Demo Shop wins.
        JSONArray rows = post(server, null, "legal/list", "way", way, "currency_id", "1", "limit", "100")
                .getJSONObject("message").getJSONArray("data");
        for (int i = 0; i < rows.size(); i++) {
            if ("Demo Shop".equals(rows.getJSONObject(i).getString("merchant_name"))) {
                return rows.getJSONObject(i).getString("thisid");
            }
        }
        // If there is no demo listing on this side, the test fails.
        throw new AssertionError("no demo ad");
    }

    /** Places an order of this quantity on the demo shop's ad as the token's user; returns its id. */
    public static String order(ExchangeServer server, String token, String way, String number) {
        // means "number" orders by quantity, so value is the number passed in.
        JSONObject reply = post(server, token, "legal/order", "id", demoAd(server, way), "means", "number", "value", number);
        // Any reply whose type is not "ok" fails with the whole reply as the message.
        if (!"ok".equals(reply.getString("type"))) {
            throw new AssertionError(reply.toJSONString());
        }
        return reply.getJSONObject("message").getJSONObject("data").getString("thisid");
    }

    /** Token of the demo account (the shop's owner), logged in on the stand-in. */
    public static String demoToken(ExchangeServer server) {
        // The login reply's message field is the token.
        return post(server, null, "user/login", "number", ExchangeServer.DEMO_ACCOUNT,
                "password", ExchangeServer.DEMO_PASSWORD, "type", "app").getString("message");
    }
}

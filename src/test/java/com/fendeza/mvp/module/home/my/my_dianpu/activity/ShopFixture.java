/*
 * Sends form posts straight to the test server over OkHttp, outside the app's own client, and
 * parses each reply as a fastjson object. A request carries the account's token from TestServer
 * when one exists. account and listingWithOrder build on post to prepare other parties and data
 * without touching the app's stored login.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendeza.testing.TestServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls on the stand-in outside the app (as another party, or to set up data). */
public final class ShopFixture {
    private ShopFixture() {
    }

    /**
     * keyValues alternate key and value. An odd count makes the last keyValues[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static JSONObject post(String account, String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        String token = TestServer.get().token(account);
        Request.Builder request = new Request.Builder().url(TestServer.get().url() + "api/" + path).post(form.build());
        // With no token for the account, the request is sent without an Authorization header.
        if (token != null) {
            request.header("Authorization", token);
        }
        // try-with-resources closes the response. An IOException becomes an AssertionError so
        // callers need no throws clause and the test fails at once.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh account, logged in on the stand-in (not in the app). */
    public static String account() {
        String acc = TestServer.newAccount("pass1234");
        // Logs in on the server only; MyApplication.Authori and the app's preferences are left
        // untouched.
        post(acc, "user/login", "number", acc, "password", "pass1234", "type", "app");
        return acc;
    }

    /** A buy listing of a new shop of owner, with one order of 20 USDT placed on it by a new customer; returns the listing id. */
    public static int listingWithOrder(String owner) {
        server.ExchangeServer s = TestServer.get();
        int shop = s.openShop(owner, "Order Shop", "USDT");
        // Publishes a buy listing at price 7, total 100 and minimum 10 for the owner's new shop.
        post(owner, "merchant/publish", "currency_id", "1", "price", "7", "total_number", "100", "min_number", "10", "way", "buy", "cashier_type", "[3]");
        // Takes the first row of the shop's open buy listings, which is the one just published,
        // since the shop is new.
        int ad = post(owner, "merchant/list", "id", "" + shop, "way", "buy", "status", "1").getJSONObject("message").getJSONArray("data").getJSONObject(0).getIntValue("thisid");
        String customer = account();
        s.deposit(customer, "legal", "USDT", "100");
        // The customer orders by number, 20 of the 100 deposited, and the listing id is returned.
        post(customer, "legal/order", "id", "" + ad, "means", "number", "value", "20");
        return ad;
    }
}

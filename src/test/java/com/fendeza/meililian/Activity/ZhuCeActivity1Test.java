/*
 * Robolectric tests that drive the register form, opened from the login screen, against the test
 * exchange server reached through server(). Every test enters through openFromLogin, and the
 * country picker is driven by chooseCountry; the tests then pause and resume the form before they
 * read the chosen country back. Server-side effects are checked with server() helpers such as
 * lastCode and token, or with a direct OkHttp call in info, so the assertions see what the server
 * stored rather than what the app holds. Steps that wait on a background request poll with
 * Await.until on toasts or finishing state instead of asserting at once.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ExchangeServer;

public class ZhuCeActivity1Test extends AppTest {

    private static ActivityController<ZhuCeActivity1> openFromLogin() {
        // The login screen is opened the way a user reaches it from the Mine tab, so the register
        // button is tested in its real context.
        LoginActivity login = LoginActivityTest.openFromMineTab();
        login.findViewById(R.id.register).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        // Fails the test if the register button starts any screen other than the register form.
        assertEquals(ZhuCeActivity1.class.getName(), started.getComponent().getClassName());
        // The form is built from the exact intent the login screen started, so any extras the
        // login screen put on it reach the form; setup() takes it through create, start and
        // resume.
        return Robolectric.buildActivity(ZhuCeActivity1.class, started).setup();
    }

    /** Taps a row of the country chooser the register form opened with this view. */
    private static AddressActivity chooseCountry(ZhuCeActivity1 form, int viewId, int row) {
        // Tapping the country field has to start AddressActivity, and the picker is then built
        // from that same intent so it knows which form asked.
        form.findViewById(viewId).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());
        AddressActivity chooser = Robolectric.buildActivity(AddressActivity.class, started).setup().get();
        ListView list = chooser.findViewById(R.id.address_list);
        // The country list fills from a server request, so this waits until all four countries are
        // in the adapter; a server with a different count makes this wait time out.
        Await.until("countries", () -> list.getAdapter().getCount() == 4);
        // populateItems lays out the ListView's child views, and without it getChildAt(row) would
        // return null.
        shadowOf(list).populateItems();
        // Position and id are both passed as row, so the tap reaches the item listener exactly as
        // a real tap on that row would.
        list.performItemClick(list.getChildAt(row), row, row);
        // The picker finishing right after the tap shows it handed back a result; the form only
        // shows that result once it is resumed.
        assertTrue(chooser.isFinishing());
        return chooser;
    }

    /**
     * setText replaces the whole field, so typing into the same id again overwrites the earlier
     * value rather than appending to it.
     */
    private static void type(ZhuCeActivity1 form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static JSONObject info(String token) {
        // The profile is read with the given token, without going through the app, so the
        // assertions check what the server stored at registration.
        Request request = new Request.Builder().url(server().url() + "api/user/info").header("Authorization", token).build();
        // try-with-resources closes the response even when parsing fails; the returned value is
        // the "message" object of the JSON reply.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("message");
        } catch (java.io.IOException e) {
            // A network failure is turned into an AssertionError so it fails the test instead of
            // needing a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void registerByPhoneThenLogInReadsBackWhatWasPosted() {
        ActivityController<ZhuCeActivity1> controller = openFromLogin();
        ZhuCeActivity1 form = controller.get();
        chooseCountry(form, R.id.et_country, 1);
        // The chosen country appears on the form only after this pause and resume; row 1 is
        // expected to be the USA entry with dialling code +1.
        controller.pause().resume();
        assertEquals("USA", ((TextView) form.findViewById(R.id.et_country)).getText().toString());
        assertEquals("+1", ((TextView) form.findViewById(R.id.et_itc)).getText().toString());

        // A time-based suffix keeps repeated runs from reusing an existing account, and % 10000000
        // caps it at seven digits: 123456789012 % 10000000 = 6789012 gives 5556789012.
        String phone = "555" + (System.nanoTime() % 10000000L);
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.yanzheng).performClick();
        Await.until("code sent", () -> "code sent".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the server last recorded for this phone, so the test does not depend
        // on which code the server hands out.
        type(form, R.id.et_code, server().lastCode(phone));
        type(form, R.id.et_password, "abc12345");
        type(form, R.id.et_password_again, "abc12345");
        // The agreement box has to be ticked, or the form refuses to register (see
        // passwordRulesAndAgreementAreChecked).
        form.findViewById(R.id.iv_check).performClick();
        form.findViewById(R.id.register).performClick();
        // Both the form closing and the server's "account created" toast are required, so a form
        // that closes on a failed request still fails this wait.
        Await.until("registered", () -> form.isFinishing() && ShadowToast.showedToast("account created"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(login, phone, "abc12345");
        login.findViewById(R.id.login).performClick();
        // Success of the login is seen in the "account" key that the login screen writes to shared
        // preferences.
        Await.until("logged in", () -> phone.equals(SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), "account", "")));
        JSONObject info = info(server().token(phone));
        assertEquals(phone, info.getString("phone"));
        // A nationality of USA shows that the country picked at the start went out with the
        // register request.
        assertEquals("USA", info.getString("nationality"));
    }

    @Test
    public void emailTabSendsTheCodeToTheEmailEvenWithAPhoneTypedBefore() {
        ZhuCeActivity1 form = openFromLogin().get();
        String phone = "555" + (System.nanoTime() % 10000000L);
        String mail = "m" + System.nanoTime() + "@example.com";
        // A phone number is typed before switching to the email tab, so a form that still sent the
        // phone would put a code on the phone.
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.email_register).performClick();
        type(form, R.id.et_email, mail);
        form.findViewById(R.id.yanzheng).performClick();
        Await.until("code sent", () -> "code sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ExchangeServer.CODE, server().lastCode(mail));
        // A null code for the phone proves that no code was sent there at all.
        assertNull(server().lastCode(phone));
    }

    @Test
    public void passwordRulesAndAgreementAreChecked() {
        ZhuCeActivity1 form = openFromLogin().get();
        type(form, R.id.et_phone, "5550001");
        type(form, R.id.et_code, ExchangeServer.CODE);
        type(form, R.id.et_password, "abc12345");
        // Only the confirmation differs by its last digit, so the mismatch message is the first
        // check to fail.
        type(form, R.id.et_password_again, "abc12346");
        form.findViewById(R.id.register).performClick();
        assertEquals(form.getString(R.string.mima_buyizhi), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_password_again, "abc12345");
        // With matching passwords and the box still unticked, the agreement message comes next, so
        // the mismatch check runs before the agreement check.
        form.findViewById(R.id.register).performClick();
        assertEquals(form.getString(R.string.zhuce_xieyi), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.iv_check).performClick();
        // All letters and no digit gives the number-and-letter message.
        type(form, R.id.et_password, "abcdefgh");
        type(form, R.id.et_password_again, "abcdefgh");
        form.findViewById(R.id.register).performClick();
        assertEquals(form.getString(R.string.mima_num_letter), ShadowToast.getTextOfLatestToast());

        // Four characters fails the length check, since a mix of digits and letters is not enough
        // on its own.
        type(form, R.id.et_password, "ab12");
        type(form, R.id.et_password_again, "ab12");
        form.findViewById(R.id.register).performClick();
        assertEquals(form.getString(R.string.mima_than_six), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_password, "abc12345");
        type(form, R.id.et_password_again, "abc12345");
        // Every local check passes now, so the request reaches the server, and the server refuses
        // the code "000000".
        type(form, R.id.et_code, "000000");
        form.findViewById(R.id.register).performClick();
        Await.until("server refuses", () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration has to leave the form open so the user can correct the code.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void emailTabListsCountryNamesOnly() {
        ActivityController<ZhuCeActivity1> controller = openFromLogin();
        ZhuCeActivity1 form = controller.get();
        form.findViewById(R.id.email_register).performClick();
        // The picker opened from the email tab is asked for row 2; the loop below then checks each
        // row against the server's nation list.
        AddressActivity chooser = chooseCountry(form, R.id.et_country, 2);
        ListView list = chooser.findViewById(R.id.address_list);
        JSONArray nations = com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture.post("", "nation/list").getJSONArray("message");
        for (int i = 0; i < nations.size(); i++) {
            // Each row's name view holds exactly the server's "name" field, with no dialling code
            // added on the email tab.
            assertEquals(nations.getJSONObject(i).getString("name"), ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        controller.pause().resume();
        // The dialling code is still filled from the chosen row even though the list showed names
        // only.
        assertEquals("+82", ((TextView) form.findViewById(R.id.et_itc)).getText().toString());
    }

    @Test
    public void agreementOpensAsHtml() {
        ZhuCeActivity1 form = openFromLogin().get();
        Intent[] opened = new Intent[1];
        // The agreement loads in the background, so the tap is repeated inside the poll until a
        // started intent carries the "url" extra.
        Await.until("agreement loaded", () -> {
            form.findViewById(R.id.regist_aggress).performClick();
            opened[0] = shadowOf(form).getNextStartedActivity();
            return opened[0].getStringExtra("url") != null;
        });
        Intent started = opened[0];
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The isFlag extra is expected to be true for the agreement page.
        assertTrue(started.getBooleanExtra("isFlag", false));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("User agreement", ((TextView) page.findViewById(skin.support.R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The agreement is loaded into the WebView as HTML data with a base URL, not fetched from
        // the URL itself.
        assertEquals("<p>By registering you accept these terms.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}

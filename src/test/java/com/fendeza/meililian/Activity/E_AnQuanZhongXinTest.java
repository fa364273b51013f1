/*
 * Covers the security centre reached from the Mine row aqzx: changing the login password, refusing
 * a wrong old password, and binding an email with a code. open logs in, checks the row's target,
 * builds the screen, and waits until tv_account starts with the account, which marks the user info
 * as loaded. type sets an EditText by id. The account line shows the account over its email, or
 * over the account again while no email is bound.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class E_AnQuanZhongXinTest extends AppTest {

    private E_AnQuanZhongXin open(String account) {
        logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        Intent intent = MineRows.tap(R.id.aqzx);
        assertEquals(E_AnQuanZhongXin.class.getName(), intent.getComponent().getClassName());
        E_AnQuanZhongXin centre = Robolectric.buildActivity(E_AnQuanZhongXin.class, intent).setup().get();
        TextView shown = centre.findViewById(R.id.tv_account);
        // startsWith is used because the second line differs between an unbound and a bound
        // account.
        Await.until("account shown", () -> shown.getText().toString().startsWith(account));
        return centre;
    }

    private static void type(E_AnQuanZhongXin a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void mineRowShowsTheAccountAndChangesTheLoginPassword() {
        String account = TestServer.newAccount("pw123456");
        E_AnQuanZhongXin centre = open(account);
        // With no email bound, the second line repeats the account.
        assertEquals(account + "\n" + account, ((TextView) centre.findViewById(R.id.tv_account)).getText().toString());

        type(centre, R.id.et_old_password, "pw123456");
        type(centre, R.id.et_new_password, "new12345");
        type(centre, R.id.et_re_password, "new12345");
        centre.findViewById(R.id.tv_update_password).performClick();
        Await.until("changed", () -> "password changed".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the old-password field, while a refusal keeps it, as the next
        // test checks.
        assertEquals("", ((EditText) centre.findViewById(R.id.et_old_password)).getText().toString());
        // Logging in with the new password through the API proves that the server stored it.
        assertEquals("ok", MineTab.call("user/login", null, "number", account, "password", "new12345").getString("type"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndKeptInTheForm() {
        E_AnQuanZhongXin centre = open(TestServer.newAccount("pw123456"));
        type(centre, R.id.et_old_password, "nope0000");
        type(centre, R.id.et_new_password, "new12345");
        type(centre, R.id.et_re_password, "new12345");
        centre.findViewById(R.id.tv_update_password).performClick();
        Await.until("refused", () -> "wrong login password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nope0000", ((EditText) centre.findViewById(R.id.et_old_password)).getText().toString());
    }

    @Test
    public void boundEmailIsShownAfterTheCode() {
        // Builds a 139-prefixed account from the clock: a remainder of 12345678 gives 13912345678,
        // and a smaller remainder gives fewer digits.
        String phone = "139" + (System.nanoTime() % 100000000L);
        // The account is added straight to the server with the login password that open uses.
        TestServer.get().addAccount(phone, "pw123456");
        E_AnQuanZhongXin centre = open(phone);
        type(centre, R.id.et_email, phone + "@example.com");
        centre.findViewById(R.id.tv_send_email_code).performClick();
        Await.until("code sent", () -> centre.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is tried first, to see it refused before the real one.
        type(centre, R.id.et_email_code, "000000");
        centre.findViewById(R.id.tv_bind_email).performClick();
        Await.until("wrong code", () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read back from the server for the address it was sent to.
        type(centre, R.id.et_email_code, TestServer.get().lastCode(phone + "@example.com"));
        centre.findViewById(R.id.tv_bind_email).performClick();
        TextView shown = centre.findViewById(R.id.tv_account);
        // After binding, the second line shows the email instead of the account.
        Await.until("email shown", () -> shown.getText().toString().equals(phone + "\n" + phone + "@example.com"));
    }
}

/*
 * Covers the two-step verification screen opened from the Mine tab. open logs in, sets the
 * account's validate type on the server, then builds the screen from the row's intent. submit and
 * choose drive the bottom dialogs, and profile reads user/info to check what the server stored.
 * The tests cover turning two-step on with the login password, picking SMS, and picking Google
 * code followed by the password.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class YanZhengActivityTest extends AppTest {

    /**
     * Session token from the last open call; profile uses it, so open must run first.
     */
    private String token;

    private YanZhengActivity open(String account, String validateType) {
        token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // Sets the starting validate type on the server before the screen is built, so the
        // screen's first load reads it.
        MineTab.call("user/validate_type", token, "password", "pw123456", "type", validateType);
        Intent intent = MineRows.tap(R.id.yafs);
        assertEquals(YanZhengActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YanZhengActivity.class, intent).setup().get();
    }

    private JSONObject profile() {
        return MineTab.call("user/info", token).getJSONObject("message");
    }

    /** Types into the latest bottom dialog's field and taps its next. */
    private static void submit(String text) {
        // Always takes the latest dialog, so each submit acts on whichever dialog the previous
        // step opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(text);
        dialog.findViewById(R.id.next).performClick();
    }

    private static void choose(YanZhengActivity screen, int option) {
        screen.findViewById(R.id.type).performClick();
        // option is the id of a choice inside the dialog that the type label opens.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void mineRowTurnsTwoStepOnWithTheLoginPassword() {
        YanZhengActivity screen = open(TestServer.newAccount("pw123456"), "1");
        // rl_verity stays hidden while two-step is off.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_verity).getVisibility());
        screen.findViewById(R.id.ll_change).performClick();
        submit("");
        // The empty field is refused at once with a toast, with no wait needed.
        assertEquals(screen.getString(R.string.enter_login_password), ShadowToast.getTextOfLatestToast());
        submit("wrong000");
        Await.until("refused", () -> "wrong login password".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh dialog is opened before the correct password is entered.
        screen.findViewById(R.id.ll_change).performClick();
        submit("pw123456");
        Await.until("turned on", () -> screen.findViewById(R.id.rl_verity).getVisibility() == View.VISIBLE);
        // is_validate 1 on the server confirms that the change was stored, not only shown.
        assertEquals(1, profile().getIntValue("is_validate"));
    }

    @Test
    public void smsChoiceIsSavedAsSms() {
        YanZhengActivity screen = open(TestServer.newAccount("pw123456"), "2");
        TextView label = screen.findViewById(R.id.type);
        // Starting type 2 is shown with the email-code label.
        assertEquals(screen.getString(R.string.youxiang_code), label.getText().toString());
        choose(screen, R.id.message_code);
        submit("pw123456");
        Await.until("saved", () -> screen.getString(R.string.duanxin_code).equals(label.getText().toString()));
        // Waits past the label change so a late reply cannot alter the label before the final
        // check.
        Await.idle(300);
        // SMS is stored as 1 and Google as 3, and type 2 shows as email, so types 1 to 3 mean SMS,
        // email and Google.
        assertEquals("1", profile().getString("validate_type"));
        assertEquals(screen.getString(R.string.duanxin_code), label.getText().toString());
    }

    @Test
    public void googleChoiceChecksTheCodeThenThePassword() {
        String account = TestServer.newAccount("pw123456");
        YanZhengActivity screen = open(account, "1");
        // The Google code step runs with the account stored under account.
        SharedPreferencesUtil.put(screen, "account", account);
        choose(screen, R.id.google_code);
        submit("000000");
        // A wrong code is refused with a toast, and no password dialog follows.
        Await.until("wrong code", () -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        choose(screen, R.id.google_code);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // server.ExchangeServer.CODE is the code the test server accepts.
        submit(server.ExchangeServer.CODE);
        // A new dialog instance replacing the code dialog means the password step has opened.
        Await.until("password asked", () -> ShadowDialog.getLatestDialog() != codeDialog);
        submit("pw123456");
        TextView label = screen.findViewById(R.id.type);
        Await.until("saved", () -> screen.getString(R.string.ggyz).equals(label.getText().toString()));
        // The Google choice is stored as validate_type 3.
        assertEquals("3", profile().getString("validate_type"));
    }
}

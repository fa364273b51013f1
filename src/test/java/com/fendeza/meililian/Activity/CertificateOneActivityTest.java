/*
 * Drives the first identity-verification step through the Mine row sfrz for a freshly registered
 * account. open logs in, checks that the row leads to CertificateOneActivity, and builds that
 * screen from the very intent the row started; type fills the name and card fields. One test
 * submits a passport and checks the toast, the move to MainActivity, the locally kept card number
 * and the server's user info. The other checks the order in which missing inputs are reported.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Fragment.MineRows;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CertificateOneActivityTest extends AppTest {

    private static CertificateOneActivity open(String account) {
        logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // The intent comes from the row tap itself, so if the account's verification state sent
        // sfrz elsewhere, the assertion below fails before any screen is built.
        Intent started = MineRows.tap(R.id.sfrz);
        assertEquals(CertificateOneActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CertificateOneActivity.class, started).setup().get();
    }

    private static void type(CertificateOneActivity screen, String name, String card) {
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.card_num)).setText(card);
    }

    @Test
    public void passportIsSubmittedAndKept() {
        String account = TestServer.newAccount("pw123456");
        CertificateOneActivity screen = open(account);
        type(screen, "Ann Lee", "P123456");
        // Choosing passport is what makes the server record card_type 2, as asserted at the end.
        screen.findViewById(R.id.passport).performClick();
        screen.findViewById(R.id.next).performClick();
        // Submission is asynchronous, and the screen finishing is the sign that the server
        // answered.
        Await.until("submitted", screen::isFinishing);

        assertEquals("submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The card number is also kept in shared preferences under cardNum; the empty default
        // would show it was never written.
        assertEquals("P123456", SharedPreferencesUtil.get(screen, "cardNum", ""));
        JSONObject info = MineRows.call("user/info", server().token(account)).getJSONObject("message");
        assertEquals("Ann Lee", info.getString("real_name"));
        assertEquals(2, info.getIntValue("card_type"));
        assertEquals(1, info.getIntValue("is_auth"));
    }

    @Test
    public void nameCardAndTypeAreRequiredInTurn() {
        CertificateOneActivity screen = open(TestServer.newAccount("pw123456"));
        // Each click reports only the first missing input. With everything empty it is the name
        // message, with a name but no card it is the card message, and with both but no document
        // type chosen it is the type message.
        screen.findViewById(R.id.next).performClick();
        assertEquals(screen.getString(R.string.shenfen_name_no_empty), ShadowToast.getTextOfLatestToast());
        type(screen, "Ann", "");
        screen.findViewById(R.id.next).performClick();
        assertEquals(screen.getString(R.string.shenfen_cardNum_no_empty), ShadowToast.getTextOfLatestToast());
        type(screen, "Ann", "X1");
        screen.findViewById(R.id.next).performClick();
        assertEquals(screen.getString(R.string.shenfen_zhengjian_choose), ShadowToast.getTextOfLatestToast());
    }
}

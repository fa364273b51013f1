/*
 * Resets the pay password on JiaoYiChongZhiMiMa using an email code. It first submits a wrong
 * code, which the server refuses while the screen stays open, then the code the server issued,
 * after which the screen finishes. The new password is then confirmed by changing it through
 * password/update_pay with "778899" as the old password.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JiaoYiChongZhiMiMaTest extends AppTest {

    /**
     * Sets one field by id; fields that are not set keep their earlier text, so later steps only
     * need to change the code.
     */
    private static void type(JiaoYiChongZhiMiMa a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Reached from FaBiMiMaActivity's forgot_password (see FaBiMiMaActivityTest). */
    @Test
    public void resetsThePayPasswordWithTheEmailCode() {
        String account = TestServer.newAccount("pw123456");
        // The token is kept for the final server call that confirms the new pay password.
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        JiaoYiChongZhiMiMa screen = Robolectric.buildActivity(JiaoYiChongZhiMiMa.class).setup().get();
        type(screen, R.id.et_account, account);
        screen.findViewById(R.id.tv_send_code).performClick();
        Await.until("code sent", () -> screen.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_pay_password, "778899");
        type(screen, R.id.et_repay_password, "778899");
        // "000000" serves as a code the server refuses.
        type(screen, R.id.et_code, "000000");
        screen.findViewById(R.id.tv_submit).performClick();
        Await.until("wrong code", () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Only the code changes here; both password fields still hold "778899".
        type(screen, R.id.et_code, TestServer.get().lastCode(account));
        screen.findViewById(R.id.tv_submit).performClick();
        Await.until("reset", () -> "pay password reset".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // An "ok" from update_pay with "778899" as the old password shows the reset actually set
        // it.
        assertEquals("ok", MineTab.call("password/update_pay", token, "old_password", "778899", "password", "112233", "repassword", "112233").getString("type"));
    }
}

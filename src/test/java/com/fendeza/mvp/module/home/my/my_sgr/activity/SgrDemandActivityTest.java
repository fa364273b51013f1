/*
 * Checks SgrDemandActivity against a real invite chain built on the server. The test logs a fresh
 * account in, registers four accounts through invite codes so the chain has counts 1, 2 and 1, and
 * opens the dashboard with an invite code extra. It then waits for the figures, the invite link
 * and the presenter's chain lines. Finally it checks the copy-to-clipboard link, the route to
 * SgrJiLuListActivity and the route to CertificateOneActivity for an account without a real name.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.CertificateOneActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The SGR dashboard, the invite link and its ways on. */
public class SgrDemandActivityTest extends AppTest {

    /** Registers a new account with an invite code; returns the new account's own invite code. */
    private static String invited(String code) {
        // System.nanoTime makes each address unique, so repeated registrations in one run do not
        // collide.
        String account = "sgr" + System.nanoTime() + "@example.com";
        // Registers without a logged-in account name. extension_code links the new account to the
        // inviter's code.
        ShopFixture.post("", "user/register", "number", account, "password", "pass1234", "code", server.ExchangeServer.CODE, "extension_code", code);
        ShopFixture.post("", "user/login", "number", account, "password", "pass1234", "type", "app");
        // user/info is read as the new account, after the login above, to get the code the next
        // invitee registers with.
        return ShopFixture.post(account, "user/info").getJSONObject("message").getString("invite_code");
    }

    @Test
    public void showsReleaseFiguresInviteChainCopiesInviteAndRoutesOn() {
        String me = TestServer.newAccount("pass1234");
        logIn(RuntimeEnvironment.getApplication(), me, "pass1234");
        String first = invited(ShopFixture.post(me, "user/info").getJSONObject("message").getString("invite_code"));
        String second = invited(first);
        invited(first);
        invited(second); // chain: 1 invitee, 2 of theirs, 1 a step further
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SgrDemandActivity.class).putExtra("yaoqingCode", "INV42");
        SgrDemandActivity a = Robolectric.buildActivity(SgrDemandActivity.class, i).setup().get();
        TextView circulating = a.findViewById(R.id.sgr_liutong_num);
        // The circulating figure appearing is the sign that the dashboard data has loaded.
        Await.until("dashboard", () -> "1000000 SGR".equals(circulating.getText().toString()));
        // the code passed in, until user/info brings the account's own invite code
        String link = ((TextView) a.findViewById(R.id.yaoqing_url)).getText().toString();
        assertTrue(link, link.contains(server().url() + "#/components/register?code="));
        // The reference is taken once; the wait re-reads this same list, so it succeeds only as
        // the presenter fills it in place.
        List<String> lines = a.getPresenter().geRenListData;
        // Three lines whose counts 1, 2 and 1 match the chain built above.
        Await.until("invite chain", () -> lines.size() == 3 && lines.get(0).contains("：1人") && lines.get(1).contains("：2人") && lines.get(2).contains("：1人"));
        ProgressBar progress = a.findViewById(R.id.progressbar);
        assertEquals(100, progress.getProgress());

        rearmClicks();
        a.findViewById(R.id.fuzhi_url).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the register link with the presenter's current yaoqingcode, which
        // may differ from the INV42 passed in.
        assertEquals(server().url() + "#/components/register?code=" + a.getPresenter().yaoqingcode, cm.getText().toString());

        rearmClicks();
        a.findViewById(R.id.shifang_lilu_btn).performClick();
        assertEquals(SgrJiLuListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // a new account has no real name yet: step 1 of the identity check
        Await.until("auth state", () -> {
            rearmClicks();
            a.findViewById(R.id.zhuce_btn).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && CertificateOneActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Drains whatever the last tap posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks the invitation screen opened from the Mine tab's yqfl row. It covers the inviter's code,
 * ranking, tier and invitee count, the per-invitee rows and fees, copying the code and opening the
 * poster screen. The first test registers invitees with the inviter's invite_code, has one of them
 * trade, then compares the screen's text with the server's data. The second test checks the empty
 * state for an account with no invitees.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.mine.InviteRecordActivityTest;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class InvitationActivityTest extends AppTest {

    /**
     * Reads a TextView's text as a String for the comparisons below.
     */
    private static String text(InvitationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineRowShowsCodeRankingTierAndInvitees() {
        String account = TestServer.newAccount("pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // The code comes from the server's user/info reply, so it can be passed to each
        // registration and compared with the screen.
        String code = MineTab.call("user/info", token).getJSONObject("message").getString("invite_code");
        for (int i = 0; i < 5; i++) { // six invitees: tier 2 (silver) on the stand-in
            // nanoTime makes every address distinct, so each registration creates a new account.
            String invitee = "inv" + System.nanoTime() + "@example.com";
            // A code is requested before each registration, which then sends ExchangeServer.CODE
            // as the code and the inviter's code as extension_code.
            MineTab.call("send/email", null, "number", invitee);
            MineTab.call("user/register", null, "number", invitee, "password", "pw123456", "re_password", "pw123456",
                    "code", server.ExchangeServer.CODE, "extension_code", code);
        }
        InviteRecordActivityTest.inviteeTrades(account); // the sixth pays a trade fee: the inviter's share is the fee shown
        Intent intent = MineRows.tap(R.id.yqfl);
        assertEquals(InvitationActivity.class.getName(), intent.getComponent().getClassName());
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
        ListView list = invite.findViewById(R.id.listview);
        // The five accounts registered above plus the one added by inviteeTrades make the six rows
        // waited for here.
        Await.until("invitees listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // The code and the ranking name both come from replies, so they are polled together.
        Await.until("code and ranking", () -> text(invite, R.id.yaoqing).equals(code) && text(invite, R.id.name1).equals(account));
        assertEquals("6" + invite.getString(R.string.mine_invite_personNum), text(invite, R.id.title1));
        assertEquals(invite.getString(R.string.mine_invite_level_silver), text(invite, R.id.my_level));
        assertEquals("6", text(invite, R.id.team_level));
        assertEquals(View.GONE, invite.findViewById(R.id.tvNoData).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is an invitee without an identity check whose earnings show as "0".
        assertEquals(invite.getString(R.string.mine_invite_noidentifi), ((TextView) row.findViewById(R.id.is_identifi)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.day_accrul)).getText().toString());
        // Row 5, the last, is the invitee that traded. Its fee is also the assertion message, so a
        // failure shows the text, and BigDecimal rejects text that is not a number.
        String fee = ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.day_accrul)).getText().toString();
        assertTrue(fee, new BigDecimal(fee).signum() > 0);
        // With only one invitee trading, the inviter's own daily figure equals that fee.
        assertEquals(fee, text(invite, R.id.my_dayAccrul));

        invite.findViewById(R.id.fuzhi).performClick();
        // The copy toast is asserted without waiting.
        assertEquals(invite.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.promotion).performClick();
        Intent poster = shadowOf(invite).getNextStartedActivity();
        assertEquals(PromotionalActivity.class.getName(), poster.getComponent().getClassName());
        // The poster screen receives the invite code as its "code" extra.
        assertEquals(code, poster.getStringExtra("code"));
    }

    @Test
    public void noInviteesShowTheNoDataView() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ListView list = invite.findViewById(R.id.listview);
        // An empty reply hides the list; the no-data view and the default couprum level are
        // checked afterwards.
        Await.until("list hidden", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(invite.getString(R.string.mine_invite_level_couprum), text(invite, R.id.my_level));
    }
}

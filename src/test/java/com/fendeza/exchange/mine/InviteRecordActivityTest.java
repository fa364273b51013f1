/*
 * Checks the invite-record screen against the test server, before and after an invited account
 * trades. inviteeTrades() registers a second account with the inviter's code, funds it and places
 * a buy through ShopFixture. The test opens the screen from the mine row, expects the empty view,
 * then opens a new instance of the screen and expects one reward row.
 */
package com.fendeza.exchange.mine;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InviteRecordActivityTest extends AppTest {

    /** A new account registered with the inviter's code; it buys 1 LTC off the demo's asks, a fee of 0.001 LTC. */
    public static String inviteeTrades(String inviter) {
        // The inviter's invite_code comes from user/info and is passed as extension_code at
        // registration, which is what links the two accounts.
        String code = ShopFixture.post(inviter, "user/info").getJSONObject("message").getString("invite_code");
        String invitee = "inv" + System.nanoTime() + "@example.com";
        // The nanoTime suffix gives each call a new address, so repeated runs never collide with
        // an account that is already registered.
        ShopFixture.post("", "user/register", "number", invitee, "password", "pw123456", "code", server.ExchangeServer.CODE, "extension_code", code);
        ShopFixture.post("", "user/login", "number", invitee, "password", "pw123456", "type", "app");
        // Depositing 100 USDT covers exactly one unit at price 100, the buy placed on the next
        // line.
        TestServer.get().deposit(invitee, "change", "USDT", "100");
        ShopFixture.post(invitee, "transaction/in", "currency_id", "4", "legal_id", "1", "price", "100", "num", "1");
        return invitee;
    }

    /** No reward yet: the empty view; after an invitee's trade: the inviter's share of its fee. */
    @Test
    public void mineRowListsTheRewardFromAnInviteesTradeFee() {
        String inviter = TestServer.newAccount("pw123456");
        logIn(RuntimeEnvironment.getApplication(), inviter, "pw123456");
        Intent intent = MineRows.tap(R.id.invite_record);
        assertEquals(InviteRecordActivity.class.getName(), intent.getComponent().getClassName());
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class, intent).setup().get();
        View list = records.findViewById(R.id.coin_RecycleView);
        // The list being GONE means the reply was handled with no rows; only then is the empty
        // view checked.
        Await.until("reply handled", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.center_empty).getVisibility());

        String invitee = inviteeTrades(inviter);
        // A new activity is built because the first one has already loaded its list and does not
        // reload it.
        RecyclerView rows = Robolectric.buildActivity(InviteRecordActivity.class, intent).setup().get().findViewById(R.id.coin_RecycleView);
        Await.until("reward row", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(invitee, ((TextView) row.findViewById(R.id.item_uid)).getText().toString());
        assertEquals("LTC", ((TextView) row.findViewById(R.id.item_coin)).getText().toString());
        // 0.0002 is one fifth of the 0.001 LTC fee named in the doc comment above.
        assertEquals("0.0002", ((TextView) row.findViewById(R.id.item_num)).getText().toString());
    }
}

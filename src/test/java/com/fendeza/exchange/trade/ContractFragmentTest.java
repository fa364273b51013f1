/*
 * Tests two parts of the contract screen, reached through TradeTabTest: the profit share card for
 * an open position, and the contract-orders icon. The share card test opens a long position
 * through ContractHoldFragmentTest.open and recomputes the expected return on margin from the
 * server's position data. The orders-icon test checks the login redirect first, then logs in and
 * checks the orders screen's intent.
 */
package com.fendeza.exchange.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.mvp.module.home.home.heyue.activity.HeYueJiaoyiListActivity;
import com.fendeza.testing.Await;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The share card of a position's profit, and the contract screen's door to the contract orders. */
public class ContractFragmentTest extends TradeTabTest {

    @Test
    public void theShareCardShowsThePositionsReturnOnMargin() {
        String token = logInFunded();
        // A long position of 2 lots on BTC/USDT, leveraged ×10.
        ContractHoldFragmentTest.open(token, "1", "2");
        openContract();
        ((TabLayout) view(contract(), R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = view(hold(), R.id.recycleView);
        Await.until("position", () -> rows(list).size() == 1);
        View share = rows(list).get(0).findViewById(R.id.ivWechatShare);
        // hidden in this package (only KVBEX / HXEX show it); its click still runs the share path
        assertEquals(View.GONE, share.getVisibility());
        tap(share);
        later(300);

        // The expected value uses the same rounding as the card. For example, now 30100, open
        // 30000, number 0.02 and margin 60 give 100 × 0.02 / 60 = 0.033333, then × 100 = 3.33,
        // shown as "+3.33%".
        JSONObject pos = ContractHoldFragmentTest.positions(token).getJSONObject(0);
        // long: (now − open) × number / origin_caution_money × 100
        BigDecimal diff = new BigDecimal(pos.getString("now_price")).subtract(new BigDecimal(pos.getString("price"))).setScale(6, RoundingMode.HALF_UP);
        String roe = diff.multiply(new BigDecimal(pos.getString("number"))).setScale(6, RoundingMode.HALF_UP)
                .divide(new BigDecimal(pos.getString("origin_caution_money")), 6, RoundingMode.HALF_UP)
                .multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // Only a positive result gets a "+"; a negative one keeps its own minus, and zero has no
        // sign.
        assertEquals((diff.signum() > 0 ? "+" : "") + roe + "%", text(contract(), R.id.tv_shouyi));
        assertEquals("BTC/USDT", text(contract(), R.id.tv_bizhong));
        assertEquals(main.getString(R.string.chi_up), text(contract(), R.id.tv_up_dwon));
        assertEquals("10" + main.getString(R.string.bei_text), text(contract(), R.id.tv_bei_num));
        // the card, with its QR code drawn in, goes to the share sheet as a picture
        Await.until("share sheet", () -> {
            later(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction());
        });
    }

    @Test
    public void theOrdersIconOpensContractOrdersOfTheQuoteCurrencyOrAsksForLogin() {
        logOut();
        openContract();
        tap(view(contract(), R.id.ivContractList));
        Await.until("login", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // The same fragment is reused after login, and the second tap now opens the orders screen
        // instead of the login.
        logInFunded();
        tap(view(contract(), R.id.ivContractList));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HeYueJiaoyiListActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is 1, the legal_id used for USDT throughout these tests.
        assertEquals(1, next.getIntExtra("id", 0));
    }
}

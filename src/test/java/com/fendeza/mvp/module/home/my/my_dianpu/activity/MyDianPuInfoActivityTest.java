/*
 * Drives MyDianPuInfoActivity under Robolectric against the test server. Each test creates a fresh
 * account with its own shop, logs it in, opens the screen with that shop's id, and waits for the
 * shop name in the header before acting. publish fills the fabu sheet on the qiugou side, then
 * picks two pay types and enters price, quantity and minimum before tapping next. row waits for
 * the listing list to fill and returns its first child. The tests check the listing row and where
 * it leads, the order of the sheet's input checks, and the yichang and chehui actions as they
 * reach the server.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.MerchantTransferActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop with its listings; publish, flag abnormal, withdraw. */
public class MyDianPuInfoActivityTest extends AppTest {

    /**
     * Passes "0" as minlegal. The check on the sheet's minimum is exercised separately with "10".
     */
    private MyDianPuInfoActivity open(String shopName) {
        return open(shopName, "0");
    }

    private MyDianPuInfoActivity open(String shopName, String minlegal) {
        String acc = TestServer.newAccount("pass1234");
        // openShop returns the shop's numeric id, which the intent carries as a string in thisId
        // by concatenating it with "".
        int shop = server().openShop(acc, shopName, "USDT");
        // logIn stores the token where the app reads it, so it must run before the activity is
        // built and sends its first request.
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyDianPuInfoActivity.class)
                .putExtra("thisId", "" + shop).putExtra("currencyName", "USDT").putExtra("minlegal", minlegal);
        MyDianPuInfoActivity a = Robolectric.buildActivity(MyDianPuInfoActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.name);
        // The header showing the shop name means the shop request has returned. Acting earlier
        // would race the screen's initial load.
        Await.until("shop header", () -> shopName.equals(name.getText().toString()));
        return a;
    }

    /** Publishes a buy listing through the fabu sheet; returns the sheet. */
    private Dialog publish(MyDianPuInfoActivity a, String price, String qty, String min) {
        // An earlier click in the same test may have left ButterKnife's debounce disabled, which
        // would silently drop the fabu tap.
        rearmClicks();
        a.findViewById(R.id.fabu).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
        // The latest dialog is the sheet the fabu tap opened. Every later lookup and the return
        // value go through this one instance.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.qiugou).performClick();
        // pay types: Alipay and bank card
        sheet.findViewById(R.id.xuanzhe).performClick();
        // The pay-type picker is a multi-choice AlertDialog. Items 0 and 2 are ticked, giving the
        // two types the test later counts.
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(types).clickOnItem(0);
        shadowOf(types).clickOnItem(2);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the button click on through its handler
        ((EditText) sheet.findViewById(R.id.danjia)).setText(price);
        ((EditText) sheet.findViewById(R.id.nums)).setText(qty);
        ((EditText) sheet.findViewById(R.id.mins)).setText(min);
        // next runs the sheet's field checks. Returning the sheet lets a caller retype fields and
        // tap next again after a rejection.
        sheet.findViewById(R.id.next).performClick();
        return sheet;
    }

    private static View row(MyDianPuInfoActivity a) {
        RecyclerView list = a.findViewById(R.id.recylerview);
        // Both the adapter count and the laid-out child count must exceed one before child 0 is
        // read, so the row exists as a view and not only as adapter data.
        Await.until("listing row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list.getChildAt(0);
    }

    @Test
    public void publishedBuyListingShowsUnderBuyOpenTab() {
        MyDianPuInfoActivity a = open("Shop A");
        Dialog sheet = publish(a, "7.1", "100", "10");
        // The toast text comes from the server's reply, so polling for it is how the test knows
        // the publish request completed.
        Await.until("published", () -> "published".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // xuanzhe shows the chosen pay types joined by commas: two picks split into two parts.
        assertEquals(2, ((TextView) sheet.findViewById(R.id.xuanzhe)).getText().toString().split(",").length);

        View row = row(a);
        assertEquals("7.1", ((TextView) row.findViewById(R.id.danjia)).getText().toString());
        assertEquals("USDT", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // chakan opens MyOrderListActivity and passes the listing's id as the int extra ids. The
        // -1 default makes a missing extra fail the positive check.
        row.findViewById(R.id.chakan).performClick();
        Intent orders = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getIntExtra("ids", -1) > 0);
        // The row holds its own nested RecyclerView of pay types. Its two items match the two
        // picks made in publish.
        RecyclerView payTypes = row(a).findViewById(R.id.recylerview);
        assertEquals(2, payTypes.getAdapter().getItemCount());

        // Rearmed because the chakan click above may have left the debounce off.
        rearmClicks();
        a.findViewById(R.id.title_right_one_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent transfer = shadowOf(a).getNextStartedActivity();
        // The transfer screen receives the currency that this screen got in its own intent.
        assertEquals(MerchantTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("USDT", transfer.getStringExtra("currencyName"));
    }

    @Test
    public void publishChecksPriceFirstThenQuantityThenMinimum() {
        // minlegal "10" sets the floor that the last step of this test runs into.
        MyDianPuInfoActivity a = open("Shop B", "10");
        // With price empty, the price prompt appears first even though quantity and minimum are
        // filled in.
        Dialog sheet = publish(a, "", "100", "10");
        assertEquals(a.getString(R.string.qsrdj), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.danjia)).setText("7");
        ((EditText) sheet.findViewById(R.id.nums)).setText("");
        sheet.findViewById(R.id.next).performClick();
        assertEquals(a.getString(R.string.qsrsl), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.nums)).setText("100");
        ((EditText) sheet.findViewById(R.id.mins)).setText("");
        sheet.findViewById(R.id.next).performClick();
        assertEquals(a.getString(R.string.dianpi_zuixiaoliang), ShadowToast.getTextOfLatestToast());
        // Resetting ensures the next assertion reads a toast raised by the "." tap, not the
        // identical message left from the empty-minimum tap.
        ShadowToast.reset();
        ((EditText) sheet.findViewById(R.id.mins)).setText(".");
        sheet.findViewById(R.id.next).performClick();
        assertEquals(a.getString(R.string.dianpi_zuixiaoliang), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.mins)).setText("5");
        sheet.findViewById(R.id.next).performClick();
        // The minimum 5 is below minlegal 10. The message ends with that floor printed as a
        // double, "10.0".
        assertEquals(a.getString(R.string.dianpi_chaoguo_zuixiaoliang) + "10.0", ShadowToast.getTextOfLatestToast());
        // A rejected sheet stays showing so the user can correct it.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void flagAbnormalAndWithdrawAreSentForTheRow() {
        MyDianPuInfoActivity a = open("Shop C");
        // The publish toast is not awaited here; row waits for the listing to appear instead.
        publish(a, "7.2", "50", "5");
        row(a).findViewById(R.id.yichang).performClick();
        Await.until("reported", () -> "reported".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        row(a).findViewById(R.id.chehui).performClick();
        Await.until("withdrawn", () -> "withdrawn".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View list = a.findViewById(R.id.recylerview);
        // After the withdrawal the open tab reloads with no listings, and an empty list is hidden
        // with GONE.
        Await.until("open tab reloaded empty", () -> list.getVisibility() == View.GONE);
        rearmClicks();
        // The yiwancheng tab then shows the withdrawn listing, recognised by its price 7.2.
        a.findViewById(R.id.yiwancheng).performClick();
        assertEquals("7.2", ((TextView) row(a).findViewById(R.id.danjia)).getText().toString());
    }
}

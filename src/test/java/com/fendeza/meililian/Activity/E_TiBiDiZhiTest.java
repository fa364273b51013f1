/*
 * Covers the withdrawal address screen, reached from the main screen's fifth bottom tab through
 * the tibi row. A currency list on top shows each currency's address count, and choosing a
 * currency switches the address list below. The add button posts the address and note, and a tap
 * on an address asks for confirmation before deleting it. Every test starts from a freshly
 * registered account, so all counts begin at 0.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal addresses: currencies with address counts, adding and deleting an address. */
public class E_TiBiDiZhiTest extends AppTest {

    /**
     * Renders a fresh row view for the position and reads one TextView from it, so the text
     * follows the adapter's current data rather than what is on screen.
     */
    private static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Registers and logs in a new account, then goes through MainActivity so the screen is built
     * from the intent the app really fires.
     */
    private E_TiBiDiZhi openFromMine() {
        String account = TestServer.newAccount("pass1234");
        logIn(RuntimeEnvironment.getApplication(), account, "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        main.findViewById(R.id.tibi).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(E_TiBiDiZhi.class.getName(), next.getComponent().getClassName());
        E_TiBiDiZhi screen = Robolectric.buildActivity(E_TiBiDiZhi.class, next).setup().get();
        ListView currencies = screen.findViewById(R.id.listview);
        // The five currencies must be loaded before any item click, or position 2 would not exist.
        Await.until("currencies", () -> currencies.getAdapter().getCount() == 5);
        quiet();    // the first currency's address list is in before a tap asks for another one
        return screen;
    }

    @Test
    public void anAddressIsAddedToTheChosenCurrencyAndDeletedAfterTheConfirm() {
        E_TiBiDiZhi screen = openFromMine();
        ListView currencies = screen.findViewById(R.id.listview);
        ListView addresses = screen.findViewById(R.id.address_list);
        assertEquals("USDT", ((TextView) screen.findViewById(R.id.bizhong)).getText().toString());
        // Position 2 is ETH, as the next assertion shows; the label above the address list follows
        // the chosen currency.
        currencies.performItemClick(null, 2, 0);
        assertEquals("ETH", ((TextView) screen.findViewById(R.id.bizhong)).getText().toString());

        ((EditText) screen.findViewById(R.id.address)).setText("0xfeed");
        ((EditText) screen.findViewById(R.id.notes)).setText("cold");
        screen.findViewById(R.id.add).performClick();
        // Both conditions are needed because the address list and the currency count are reloaded
        // separately, and either may arrive first.
        Await.until("address shown", () -> addresses.getAdapter().getCount() == 1 && row(currencies, 2, R.id.num).equals("1"));
        assertEquals("address added", ShadowToast.getTextOfLatestToast());
        assertEquals("Address:0xfeed", row(addresses, 0, R.id.tv1));
        assertEquals("Note:cold", row(addresses, 0, R.id.tv2));
        // USDT at position 0 still shows 0, so the address went to ETH only.
        assertEquals("0", row(currencies, 0, R.id.num));
        // A successful add clears the address field.
        assertEquals("", ((EditText) screen.findViewById(R.id.address)).getText().toString());

        addresses.performItemClick(null, 0, 0);
        // A row tap alone deletes nothing; deletion runs from the confirm dialog's ok button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        Await.until("address gone", () -> addresses.getAdapter().getCount() == 0 && row(currencies, 2, R.id.num).equals("0"));
        assertEquals("address deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlankAddressIsRefusedWithTheServersMessage() {
        E_TiBiDiZhi screen = openFromMine();
        screen.findViewById(R.id.add).performClick();
        // The toast is awaited rather than asserted at once, because the refusal arrives with the
        // reply.
        Await.until("refused", () -> "enter an address".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the address list stays empty.
        assertEquals(0, ((ListView) screen.findViewById(R.id.address_list)).getAdapter().getCount());
    }
}

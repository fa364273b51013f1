/*
 * Adds a bank-card payment method through E_ShouKuanFangShi, then opens ShouKuanListActivity.
 * There it checks that the method is the only row and shows its account and bank, and then deletes
 * it from the row. Both screens read the logged-in account's methods from the server, so the add
 * must finish before the list screen is built.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Payment methods: add one, list them and delete one. */
public class ShouKuanListActivityTest extends AppTest {

    @Test
    public void addedMethodIsListedAndDeleted() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        E_ShouKuanFangShi add = Robolectric.buildActivity(E_ShouKuanFangShi.class).setup().get();
        Spinner type = add.findViewById(R.id.fiat_type);
        Spinner bank = add.findViewById(R.id.fiat_bank);
        // Both spinners are filled from server replies; three entries each must be present before
        // a selection by position is possible.
        Await.until("types and banks", () -> type.getAdapter().getCount() == 3 && bank.getAdapter().getCount() == 3);
        type.setSelection(2);                     // bank card
        bank.setSelection(1);                     // ICBC
        ((EditText) add.findViewById(R.id.fiat_name)).setText("Li Lei");
        ((EditText) add.findViewById(R.id.fiat_account)).setText("6222111122223333");
        add.findViewById(R.id.fiat_submit).performClick();
        // The add screen finishing itself is the signal that the server accepted the method.
        Await.until("saved", add::isFinishing);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // Built only after the save, so its first load already includes the new method.
        ShouKuanListActivity list = Robolectric.buildActivity(ShouKuanListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.fiat_list);
        Await.until("listed", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // Row text is a label string, a colon with no space, then the value.
        assertEquals(list.getString(R.string.zhanghao) + ":6222111122223333", ((TextView) row.findViewById(R.id.cont)).getText().toString());
        assertEquals(list.getString(R.string.khh) + ":ICBC",
                ((TextView) row.findViewById(skin.support.R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(skin.support.R.id.title).getVisibility());   // a bank card shows its bank

        row.findViewById(R.id.dele).performClick();
        // After deletion the adapter is empty, and the empty-state view fiat_wu is shown in place
        // of the list.
        Await.until("deleted", () -> rows.getAdapter().getCount() == 0
                && list.findViewById(R.id.fiat_wu).getVisibility() == View.VISIBLE);
    }
}

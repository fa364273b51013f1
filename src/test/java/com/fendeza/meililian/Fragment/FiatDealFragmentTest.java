/*
 * Robolectric tests of the fiat trading tab against the test exchange server. openFiat builds
 * MainActivity, takes the FiatDealFragment from the activity's fragments and waits for ads; adAt
 * finds an ad by shop name and price, and started polls for one screen while skipping intents for
 * any other. Accounts are prepared on the server before the tab opens: usShop posts through
 * FiatFixture, newUser logs in through AppTest's logIn and sets the review state, either through
 * approveIdentity or by writing the server's private fields with reflection, and setPayPassword
 * posts to password/setpay. Order sheets are dialogs, and openSheet finds each new one through
 * ShadowDialog.
 */
package com.fendeza.meililian.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Activity.E_FaBiGuanLi;
import com.fendeza.meililian.Activity.E_ShouKuanFangShi;
import com.fendeza.meililian.Activity.FaBiMiMaActivity;
import com.fendeza.meililian.Activity.FiatFixture;
import com.fendeza.meililian.Activity.ShangPuActivity;
import com.fendeza.meililian.Activity.ShenFen_Activity2;
import com.fendeza.meililian.Bean.FaBiJiaoYiBean;
import com.fendeza.meililian.UserBean;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ExchangeServer;

/** The fiat tab: ads by side and currency, the filter drawer, and ordering from an ad. */
public class FiatDealFragmentTest extends AppTest {

    private MainActivity main;
    /**
     * Set by openFiat; tests reach the tab's buttons, drawer and empty view through its view.
     */
    private FiatDealFragment fiat;

    private ListView openFiat() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found among the activity's attached fragments rather than by selecting a
        // tab, and if several match, the last one wins.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FiatDealFragment) {
                fiat = (FiatDealFragment) f;
            }
        }
        ListView list = fiat.getView().findViewById(R.id.listview);
        // The adapter can still be null before the first load, so both the null check and a
        // non-zero count are needed.
        Await.until("ads shown", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Position of the demo shop's ad at this price in the shown list. */
    private static int adAt(ListView list, String price) {
        return adAt(list, "Demo Shop", price);
    }

    /**
     * Returns the first row whose shop name and price both match, or -1; tests read >= 0 as shown
     * and < 0 as absent.
     */
    private static int adAt(ListView list, String shop, String price) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            FaBiJiaoYiBean.MessageBean.DataBean row = (FaBiJiaoYiBean.MessageBean.DataBean) a.getItem(i);
            if (shop.equals(row.getMerchant_name()) && price.equals(row.getPrice())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes each intent it returns, so intents for other screens met
     * while polling are thrown away until the wanted screen appears.
     */
    private Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Await.until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void adsShowBySideAndRowsOpenTheShopAndRecords() {
        ListView list = openFiat();
        // Ads load in the background, so this waits for the demo sell ad priced at 7.12.
        Await.until("sell ad shown", () -> adAt(list, "7.12") >= 0);
        View row = list.getAdapter().getView(adAt(list, "7.12"), null, list);
        assertEquals("Demo Shop", text(row, R.id.name));
        assertTrue(text(row, R.id.edu), text(row, R.id.edu).startsWith(main.getString(R.string.xe) + " 71.2000-"));
        assertEquals(main.getString(R.string.c1), text(row, R.id.bt));
        assertEquals(View.VISIBLE, row.findViewById(R.id.bank_card).getVisibility());   // the demo owner's bank card

        // Tapping the row itself, not its button, opens the shop page with a non-empty shop id.
        list.performItemClick(row, adAt(list, "7.12"), 0);
        assertTrue(started(ShangPuActivity.class).getStringExtra("id").length() > 0);

        // Switching side replaces the 7.12 ad with the 7.05 ad and changes UserBean.C2CMM to the
        // cs label.
        fiat.getView().findViewById(R.id.chushou).performClick();
        Await.until("buy ad shown on the sell side", () -> adAt(list, "7.05") >= 0 && adAt(list, "7.12") < 0);
        assertEquals(main.getString(R.string.cs), UserBean.C2CMM);
        assertEquals(main.getString(R.string.c2), text(list.getAdapter().getView(adAt(list, "7.05"), null, list), R.id.bt));

        fiat.getView().findViewById(R.id.jilu).performClick();
        started(E_FaBiGuanLi.class);
    }

    /** A shop whose owner registered in the USA, with Alipay and a bank card, buying USDT at 6.66 (Alipay or bank). */
    private static void usShop() {
        // The account is a unique email address registered with nationality USA, so its ad counts
        // as another country's ad in the drawer test.
        String account = "us" + System.nanoTime() + "@example.com";
        FiatFixture.post(server(), null, "user/register", "number", account, "password", "pw123456",
                "code", ExchangeServer.CODE, "nationality", "USA");
        // The login reply's "message" is the token, and every later post for this shop uses it.
        String token = FiatFixture.post(server(), null, "user/login", "number", account, "password", "pw123456", "type", "app").getString("message");
        // Two payment methods are added, types 1 and 3, before the shop is opened and the buy ad
        // is published with cashier_type [1,3].
        FiatFixture.post(server(), token, "user/cashier", "cashier_type", "1", "name", "Bob", "account", "bob@pay.example");
        FiatFixture.post(server(), token, "user/cashier", "cashier_type", "3", "name", "Bob", "bank_name", "ICBC", "account", "6222");
        server().openShop(account, "US Shop", "USDT");
        FiatFixture.post(server(), token, "merchant/publish", "currency_id", "1", "price", "6.66", "total_number", "100",
                "min_number", "10", "way", "buy", "cashier_type", "[1,3]");
    }

    @Test
    public void drawerFiltersByPaymentTypeAndCountryAndCloses() {
        usShop();
        ListView list = openFiat();
        fiat.getView().findViewById(R.id.chushou).performClick();
        Await.until("sell side", () -> adAt(list, "7.05") >= 0);
        fiat.getView().findViewById(R.id.xuanzhe).performClick();
        View drawer = fiat.getView().findViewById(R.id.id_drawerLayout);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        GridView zhifu = drawer.findViewById(R.id.fiat_zhifu);
        GridView guojia = drawer.findViewById(R.id.fiat_guojia);
        // The drawer's choices load from the server: three payment types and four countries.
        Await.until("choices loaded", () -> zhifu.getCount() == 3 && guojia.getCount() == 4);

        zhifu.performItemClick(null, 0, 0);      // Alipay: the demo buy ad takes bank cards only
        drawer.findViewById(R.id.fiat_queding).performClick();
        // Confirming hides the drawer at once, while the filtered list reloads in the background
        // and ends empty here.
        assertEquals(View.GONE, drawer.getVisibility());
        Await.until("no ads", () -> fiat.getView().findViewById(R.id.wu).getVisibility() == View.VISIBLE);

        fiat.getView().findViewById(R.id.xuanzhe).performClick();
        zhifu.performItemClick(null, 2, 0);      // bank card
        drawer.findViewById(R.id.fiat_queding).performClick();
        Await.until("ads again", () -> list.getVisibility() == View.VISIBLE && adAt(list, "7.05") >= 0);
        // With no country chosen, the US ad is not listed even though it accepts bank cards.
        assertTrue("another country's ad left out", adAt(list, "US Shop", "6.66") < 0);

        fiat.getView().findViewById(R.id.xuanzhe).performClick();
        guojia.performItemClick(null, 1, 0);     // USA
        drawer.findViewById(R.id.fiat_queding).performClick();
        Await.until("US ad only", () -> adAt(list, "US Shop", "6.66") >= 0 && adAt(list, "7.05") < 0);
        View row = list.getAdapter().getView(adAt(list, "US Shop", "6.66"), null, list);
        // Row icons follow the ad's payment types: type 1 and the bank card show, while weixin
        // stays hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.zhifubao).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.weixin).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bank_card).getVisibility());
    }

    // ---- ordering from an ad

    private static void setReviewStatus(String account, int status) throws Exception {
        // Reflection reaches the server's private state: the "state" field, its "usersByAccount"
        // map, then the user's int field "reviewStatus". Renaming any of these breaks the test
        // with an exception.
        Object state = field(server(), "state");
        Object user = ((Map<?, ?>) field(state, "usersByAccount")).get(account);
        java.lang.reflect.Field f = user.getClass().getDeclaredField("reviewStatus");
        f.setAccessible(true);
        f.setInt(user, status);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the fields must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void setPayPassword(String token, String login) throws Exception {
        // The pay password 654321 is set with the login password as proof, and the response is
        // closed without being checked.
        Request request = new Request.Builder().url(server().url() + "api/password/setpay").header("Authorization", token)
                .post(new FormBody.Builder().add("login_password", login).add("password", "654321").add("repassword", "654321").build())
                .build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Taps the ad's button and waits for the order sheet. */
    private Dialog openSheet(ListView list, String price) {
        Await.until("ad shown", () -> adAt(list, price) >= 0);
        // The dialog showing before the tap is kept, so the wait below only passes for a new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getAdapter().getView(adAt(list, price), null, list).findViewById(R.id.bt).performClick();
        // A new showing dialog counts only if it has the quantity field dilag_num, so other
        // dialogs do not match.
        Await.until("sheet shown", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dilag_num) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String newUser(int reviewStatus, boolean payPassword) throws Exception {
        String account = TestServer.newAccount("pw123456");
        // logIn also installs this user's token in the app, so the user made last is the one
        // logged in.
        String token = logIn(org.robolectric.RuntimeEnvironment.getApplication(), account, "pw123456");
        // Status 3 goes through the server's approval path, and any other status is written
        // straight into its state.
        if (reviewStatus == 3) {
            server().approveIdentity(account);   // as the stand-in's reviewer passes it
        } else {
            setReviewStatus(account, reviewStatus);
        }
        if (payPassword) {
            setPayPassword(token, "pw123456");
        }
        return account;
    }

    @Test
    public void buyingFromAnAdPlacesTheOrderAndOpensIt() throws Exception {
        newUser(3, true);
        ListView list = openFiat();
        Dialog sheet = openSheet(list, "7.12");
        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("100");
        // An amount of 100 at price 7.12 gives a quantity of 100 / 7.12 = 14.04494..., shown to
        // four decimals as 14.0449.
        assertTrue(((TextView) sheet.findViewById(R.id.jiaoyi_num)).getText().toString().endsWith("14.0449"));
        sheet.findViewById(R.id.next).performClick();

        Intent order = started(MyOrderInfoYonghuActivity.class);
        assertEquals("buy", order.getStringExtra("way"));
        assertEquals("Demo Shop", order.getStringExtra("userName"));
        assertTrue(Integer.parseInt(order.getStringExtra("orderId")) > 0);
    }

    @Test
    public void aQuantityChosenInACancelledSheetIsNotCarriedIntoTheNext() throws Exception {
        newUser(3, true);
        ListView list = openFiat();
        Dialog first = openSheet(list, "7.12");
        // shuliang switches the sheet to quantity entry, and quxiao closes the sheet without
        // ordering.
        first.findViewById(R.id.shuliang).performClick();
        first.findViewById(R.id.quxiao).performClick();
        Dialog sheet = openSheet(list, "7.12");
        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("100");
        // The new sheet has to start in amount entry again, so 100 still converts to 14.0449 and
        // is not taken as a quantity.
        assertTrue(((TextView) sheet.findViewById(R.id.jiaoyi_num)).getText().toString().endsWith("14.0449"));
    }

    @Test
    public void sellingFromAnAdOpensTheOrderAsSell() throws Exception {
        String account = newUser(3, true);
        // The seller gets 1000 USDT in the legal account and a bank-card payment method, so
        // selling 20 passes both the balance and the payment checks.
        server().deposit(account, "legal", "USDT", "1000");
        FiatFixture.post(server(), com.fendeza.meililian.MyApplication.Authori, "user/cashier",
                "cashier_type", "3", "name", "Li Lei", "bank_name", "ICBC", "account", "6222111122223333");
        ListView list = openFiat();
        fiat.getView().findViewById(R.id.chushou).performClick();
        Dialog sheet = openSheet(list, "7.05");
        // The sheet is put in quantity entry, so 20 is a quantity of USDT.
        sheet.findViewById(R.id.shuliang).performClick();
        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("20");
        sheet.findViewById(R.id.next).performClick();
        assertEquals("sell", started(MyOrderInfoYonghuActivity.class).getStringExtra("way"));
    }

    @Test
    public void orderChecksAmountIdentityPayPasswordAndPaymentMethod() throws Exception {
        newUser(2, false);                       // identity refused
        ListView list = openFiat();
        Dialog sheet = openSheet(list, "7.12");
        sheet.findViewById(R.id.next).performClick();
        // Tapping next with no amount is refused locally before any identity check.
        assertEquals(main.getString(R.string.c2c_shuju_no_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("100");
        Await.idle(3100);                        // the next button takes one tap per 3 s
        sheet.findViewById(R.id.next).performClick();
        // With review status 2 an order sends the user to the identity screen with the
        // verification toast.
        started(ShenFen_Activity2.class);
        assertEquals(main.getString(R.string.c2c_shiming_renzheng), ShadowToast.getTextOfLatestToast());

        newUser(3, false);
        // The second user is logged in before a new MainActivity is built, so the tab starts with
        // their token.
        sheet = openSheet(openFiat(), "7.12");
        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("100");
        sheet.findViewById(R.id.next).performClick();
        // A verified user with no pay password is sent to the pay-password screen with titles "0".
        assertEquals("0", started(FaBiMiMaActivity.class).getStringExtra("titles"));

        newUser(3, true);                       // selling without a payment method
        ListView sellList = openFiat();
        fiat.getView().findViewById(R.id.chushou).performClick();
        sheet = openSheet(sellList, "7.05");
        ((EditText) sheet.findViewById(R.id.dilag_num)).setText("100");
        sheet.findViewById(R.id.next).performClick();
        started(E_ShouKuanFangShi.class);
        assertEquals(main.getString(R.string.c2c_anquan_shezhi), ShadowToast.getTextOfLatestToast());
    }
}

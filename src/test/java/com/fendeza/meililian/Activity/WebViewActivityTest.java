/*
 * Opens WebViewActivity with a currency name and a transaction hash in its extras, then reads the
 * URL its WebView last loaded. Known names map to their explorer's tx page with the hash appended.
 * An unknown name loads nothing, and the back control finishes the screen.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A transaction in a block explorer (host only): the explorer follows the currency name. */
public class WebViewActivityTest extends AppTest {

    private static WebViewActivity open(String currency, String hash) {
        // The intent is built without a component; Robolectric fills it in when building the
        // activity.
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("currencyName", currency).putExtra("hash", hash)).setup().get();
    }

    private static String loaded(WebViewActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theTransactionOpensInItsCurrencysExplorer() {
        assertEquals("https://ltc.ihashrate.com/tx/h1", loaded(open("LTC", "h1")));
        // ERC20 is matched by name and given the tx-path explorer.
        assertEquals("https://etherscan.io/tx/h2", loaded(open("ERC20", "h2")));
        WebViewActivity unknown = open("ABC", "h3");
        // Null means no URL was ever loaded for ABC.
        assertNull(loaded(unknown));
        unknown.findViewById(R.id.back).performClick();
        // The back tap's work is posted, so the main looper is run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
    }
}

/*
 * Checks the invite row of the Mine tab. After login the account's invite code is fetched from
 * user/info, and the row's intent must carry it as code. The poster screen it opens shows a link
 * ending in that code and a QR bitmap, and its copy control puts the link on the clipboard with a
 * toast.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PromotionalActivityTest extends AppTest {

    @Test
    public void mineRowShowsTheInviteLinkOfTheAccountsCode() {
        String token = logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        // Reads the expected code from the server directly, so the assertions compare against this
        // account's own code rather than a fixed value.
        String code = MineTab.call("user/info", token).getJSONObject("message").getString("invite_code");
        Intent intent = MineRows.tap(R.id.yqfriend);
        assertEquals(PromotionalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getStringExtra("code"));
        PromotionalActivity poster = Robolectric.buildActivity(PromotionalActivity.class, intent).setup().get();
        String link = ((TextView) poster.findViewById(R.id.tv_invite_link)).getText().toString();
        // Only the suffix is checked, which leaves the front of the link free; the link itself
        // serves as the failure message.
        assertTrue(link, link.endsWith("register.html?code=" + code));
        // The cast throws ClassCastException if the QR view holds anything other than a
        // BitmapDrawable, so this line also checks the drawable type.
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_invite_qr)).getDrawable()).getBitmap());

        poster.findViewById(R.id.tv_copy).performClick();
        assertEquals(poster.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        // The clipboard must hold exactly the text shown in the link view.
        assertEquals(link, ((ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}

/*
 * Checks the identity screen opened from the Mine tab's sfrz row, both for an account that passed
 * the real-name steps and for one that did not. open prepares a passed account through direct
 * server calls, opens the screen through the row and waits for the details to load. The first test
 * checks the masked phone, card number and limit, then submits an asset photo through the
 * installed camera and confirms the new status on screen and on the server. The second test
 * expects an unverified account to be sent to CertificateOneActivity.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Fragment.MineRows;
import com.fendeza.meililian.certificateCamera.Shots;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class IdentityActivityTest extends AppTest {

    /** A phone account past both real-name steps and approved (auth 2, asset 0): Mine → sfrz. */
    static IdentityActivity open(String phone) {
        // The account is created under the given phone number so the masked number can be checked
        // against it.
        TestServer.get().addAccount(phone, "pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), phone, "pw123456");
        // Both real-name steps are sent straight to the server with the logged-in token instead of
        // going through their screens.
        MineRows.call("user/first_real?real_name=Ann&card_id=X1&card_type=1", token);
        MineRows.call("user/real?front_pic=a&reverse_pic=b&hand_pic=c", token);
        server().approveIdentity(phone);
        Intent started = MineRows.tap(R.id.sfrz);
        assertEquals(IdentityActivity.class.getName(), started.getComponent().getClassName());
        IdentityActivity screen = Robolectric.buildActivity(IdentityActivity.class, started).setup().get();
        Await.until("details", () -> "Ann".equals(text(screen, R.id.name)));
        return screen;
    }

    static String phone() {
        // Builds an 11-character number from the low eight decimal digits of nanoTime,
        // zero-padded; for example, a remainder of 42 gives "13800000042".
        return "138" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCheckedIdentityAndSubmitsTheAssetPhoto() {
        // The camera permission and the camera are set up before the screen opens, since the photo
        // is taken from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Shots.installCamera();
        String phone = phone();
        IdentityActivity screen = open(phone);
        Await.until("status", () -> screen.getString(R.string.zichan_shenhetongguo).equals(text(screen, R.id.authorization)));
        // For "13800000042" the screen shows "138****0042": the first three characters, four
        // stars, then everything from index 7.
        assertEquals("138****" + phone.substring(7), text(screen, R.id.account));
        assertEquals("X1", text(screen, R.id.num));
        assertEquals("100BTC", text(screen, R.id.tv_limit));

        // Chooses the image option and then paizhao, which opens the camera that Shots.shoot then
        // fires.
        CertificateTwoActivityTest.choose(screen, skin.support.R.id.image, R.id.paizhao);
        Shots.shoot(screen);
        Await.until("asset proof submitted", () -> "submitted, waiting for review".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.zichan_daishenhe), text(screen, R.id.pass));
        // Status 1 from asset_real_info shows the submission reached the server, matching the
        // zichan_daishenhe text on screen.
        assertEquals(1, MineRows.call("user/asset_real_info", server().token(phone)).getJSONObject("message").getIntValue("status"));
    }

    @Test
    public void unverifiedAccountIsSentToStepOne() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        IdentityActivity screen = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        // The redirect follows a server reply, so the check polls. Each poll consumes one started
        // intent and succeeds only when it targets CertificateOneActivity.
        Await.until("redirected", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && CertificateOneActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}

/*
 * Checks the personal centre screen, reached from the Mine tab's sfrz row. It shows the account,
 * the review status and the invite code fetched from user/info, plus a reject reason passed in as
 * an extra. The first test approves identity and assets on the server before logging in. The
 * second builds the screen directly with review_status, Replys and Ids extras.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class E_GeRenZhongXinTest extends AppTest {

    /**
     * Reads a TextView's text by id; a cast failure throws if the id is not a TextView.
     */
    private static String text(E_GeRenZhongXin a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedAccountOpensThePersonalCentreWithItsResult() {
        String account = TestServer.newAccount("pw123456");
        server().approveIdentity(account);
        server().approveAssets(account);
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // MineRows.tap returns the intent the tapped row starts; the activity is then built from
        // that same intent.
        Intent intent = MineRows.tap(R.id.sfrz);
        assertEquals(E_GeRenZhongXin.class.getName(), intent.getComponent().getClassName());
        E_GeRenZhongXin centre = Robolectric.buildActivity(E_GeRenZhongXin.class, intent).setup().get();
        // The expected invite code is read from the server's own user/info reply, so the test
        // needs no fixed value.
        String code = MineTab.call("user/info", token).getJSONObject("message").getString("invite_code");
        // endsWith is used because the view puts a label before the code.
        Await.until("invite code", () -> text(centre, R.id.tv_invite_code).endsWith(code));
        assertEquals(centre.getString(R.string.zhanghao) + ": " + account, text(centre, R.id.tv_account));
        assertEquals(centre.getString(R.string.state) + ": " + centre.getString(R.string.zichan_shenhetongguo), text(centre, R.id.tv_status));
        // With no Replys extra, the reject reason stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void rejectReasonAndServerStatusAreShown() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), E_GeRenZhongXin.class)
                .putExtra("review_status", "2").putExtra("Replys", "photo blurred").putExtra("Ids", 7);
        E_GeRenZhongXin centre = Robolectric.buildActivity(E_GeRenZhongXin.class, intent).setup().get();
        // The reply extra is shown at once from the intent, which is why no wait comes before this
        // assertion.
        assertEquals(centre.getString(R.string.failure) + ": photo blurred", text(centre, R.id.tv_reply));
        // review_status 2 of the starter gives way to user/info: nothing sent yet (0)
        Await.until("status from the server", () -> text(centre, R.id.tv_status).endsWith(centre.getString(R.string.zichan_weishenhe)));
    }
}

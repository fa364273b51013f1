/*
 * Opens the about-us screen through the Mine tab's gywm row and waits for the article text loaded
 * from the server, which is compared after trimming surrounding whitespace.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class E_GuanYuWoMenTest extends AppTest {

    @Test
    public void mineRowShowsTheAboutUsArticle() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = MineRows.tap(R.id.gywm);
        assertEquals(E_GuanYuWoMen.class.getName(), intent.getComponent().getClassName());
        E_GuanYuWoMen about = Robolectric.buildActivity(E_GuanYuWoMen.class, intent).setup().get();
        TextView content = about.findViewById(R.id.tv_content);
        // Polls until any text arrives, since the article loads asynchronously after setup.
        Await.until("article shown", () -> content.getText().length() > 0);
        assertEquals("About us\n\nA digital asset exchange.", content.getText().toString().trim());
    }
}

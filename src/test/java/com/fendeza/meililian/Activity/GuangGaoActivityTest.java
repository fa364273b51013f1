/*
 * Checks that the main page's banner and scrolling notices open the article screen with the right
 * extras. It also checks that the article screen loads its content and shows the header it is
 * given. The first test follows the notice's intent into the article screen and compares the
 * article title with the notice text. The second test passes an id the server does not know and
 * expects the server's error toast.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuangGaoActivityTest extends AppTest {

    @Test
    public void bannerAndNoticeOpenTheirArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewFlipper marquee = main.findViewById(R.id.marqueeView);
        // The banner list is the first child of the recycler container, not the container itself.
        RecyclerView banner = (RecyclerView) ((ViewGroup) main.findViewById(R.id.recycler)).getChildAt(0);
        // Notices and banner items both fill from network replies, so the clicks wait for two
        // notices and at least one banner item.
        Await.until("banner and notices", () -> marquee.getChildCount() == 2 && banner.getChildCount() > 0);

        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // getNextStartedActivity returns started intents one at a time in order, so each intent is
        // read right after its click.
        Intent fromBanner = shadowOf(main).getNextStartedActivity();
        assertEquals("1", fromBanner.getStringExtra("Ids"));
        // Clicks whichever notice the flipper is showing now; the same child is read again below
        // for the expected title.
        marquee.getChildAt(marquee.getDisplayedChild()).performClick();
        Intent fromNotice = shadowOf(main).getNextStartedActivity();
        assertEquals("gonggao", fromNotice.getStringExtra("titles"));

        GuangGaoActivity article = Robolectric.buildActivity(GuangGaoActivity.class, fromNotice).setup().get();
        TextView title = article.findViewById(R.id.tv_news_title);
        Await.until("article title", () -> title.getText().length() > 0);
        assertEquals(((TextView) marquee.getChildAt(marquee.getDisplayedChild())).getText().toString(), title.getText().toString());
        // With titles "gonggao" the header shows the string ts, whereas the second test shows a
        // different titles value displayed as given.
        assertEquals(article.getString(R.string.ts), ((TextView) article.findViewById(R.id.tv_guanggao_title)).getText().toString());
    }

    @Test
    public void unknownArticleShowsTheServersMessage() {
        // Ids holds the text "null", not a missing extra.
        Intent intent = new Intent().putExtra("titles", "Rules").putExtra("Ids", "null");
        GuangGaoActivity article = Robolectric.buildActivity(GuangGaoActivity.class, intent).setup().get();
        Await.until("error toast", () -> "no such article".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Rules", ((TextView) article.findViewById(R.id.tv_guanggao_title)).getText().toString());
    }
}

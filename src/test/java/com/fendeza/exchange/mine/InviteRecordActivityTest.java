package com.fendeza.exchange.mine;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.MineTab;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InviteRecordActivityTest extends AppTest {

    /** The stand-in keeps no reward log (log/back_info answers an empty list): the empty view. */
    @Test
    public void mineRowShowsTheEmptyViewForNoRewards() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = MineRows.tap(R.id.invite_record);
        assertEquals(InviteRecordActivity.class.getName(), intent.getComponent().getClassName());
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class, intent).setup().get();
        View list = records.findViewById(R.id.coin_RecycleView);
        Await.until("reply handled", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.center_empty).getVisibility());
    }
}

package com.fendeza.meililian.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Fragment.A_FragmentFive;
import com.fendeza.testing.Await;

import org.robolectric.Robolectric;

/** The app's start for the Mine-tab jobs: MainActivity, tab 4, the profile loaded, a row tapped. */
final class MineTab {

    private MineTab() {
    }

    /** Taps the row with this id on the Mine tab of a logged-in app; returns the screen it starts. */
    static Intent tap(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof A_FragmentFive) {
                mine = f.getView();
            }
        }
        final TextView login = mine.findViewById(R.id.tv_login);
        Await.until("profile on the Mine tab", () -> login.getText().toString().startsWith("Hi:"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started on the way (none expected)
        }
        mine.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}

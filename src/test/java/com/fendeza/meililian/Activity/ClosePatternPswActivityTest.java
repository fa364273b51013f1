/*
 * Exercises the gesture lock screen in two modes picked by the gestureFlg extra: 0 sets a pattern
 * and 3 unlocks at launch, as the tests show. draw turns grid point numbers into touch events at
 * the centre of each cell, so a pattern is a list such as 0, 1, 2, 5, 8. Setting a pattern takes
 * two equal drawings before the screen finishes and the stored gesture flag turns on. A different
 * second drawing is refused and nothing is stored.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gesture lock: set a pattern (drawn twice), unlock at launch with it. */
public class ClosePatternPswActivityTest extends AppTest {

    private static ClosePatternPswActivity open(int gestureFlg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosePatternPswActivity.class)
                .putExtra("gestureFlg", gestureFlg);
        // visible() lays the views out, so the grid has a real width and height for draw to
        // divide.
        return Robolectric.buildActivity(ClosePatternPswActivity.class, intent).setup().visible().get();
    }

    /** Drags a finger over the given points (0-8, row by row) of the 3 x 3 grid. */
    private static void draw(ClosePatternPswActivity activity, int... points) {
        View grid = activity.findViewById(R.id.gesture);
        // The shorter side is used so that the 3 x 3 cells are square. For a 900 by 1200 grid a
        // cell is 300, and point 5 lands at x = 300 * 2 + 150 = 750, y = 300 * 1 + 150 = 450.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = cell * (points[i] % 3) + cell / 2, y = cell * (points[i] / 3) + cell / 2;
            // The first point is a down and the rest are moves. They share the same down time t
            // with event times t + i, so the view sees one continuous stroke.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // The up is sent at the last point so that the stroke ends where the pattern ends,
                // which completes the drawing.
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void patternDrawnTwiceIsStoredAndUnlocksAtLaunch() {
        try {
            ClosePatternPswActivity set = open(0);
            draw(set, 0, 1, 2, 5, 8);
            // After the first drawing the screen waits for the repeat instead of finishing.
            assertFalse(set.isFinishing());
            draw(set, 0, 1, 2, 5, 8);
            assertTrue(set.isFinishing());
            assertTrue(SharedPreferencesUtil.getGestureFlag());

            ClosePatternPswActivity unlock = open(3);
            // A wrong pattern shows gesture_wrong and leaves the screen open for another try.
            draw(unlock, 0, 4, 8);
            assertEquals(unlock.getString(R.string.gesture_wrong), ShadowToast.getTextOfLatestToast());
            assertFalse(unlock.isFinishing());
            draw(unlock, 0, 1, 2, 5, 8);
            assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
            assertTrue(unlock.isFinishing());
        } finally {
            // The flag is stored outside the activity, so it is reset even when an assertion
            // fails, and later tests start with the lock off.
            SharedPreferencesUtil.putGestureFlag(false);
        }
    }

    @Test
    public void differentSecondDrawingStartsOver() {
        ClosePatternPswActivity set = open(0);
        draw(set, 0, 1, 2);
        draw(set, 6, 7, 8);
        assertEquals(set.getString(R.string.gesture_not_same), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertFalse(SharedPreferencesUtil.getGestureFlag());
    }
}

/*
 * Test helpers that block the test thread while draining the Robolectric main looper, so results
 * that background work posts there actually run. until polls a condition against a 10 s deadline,
 * idle runs for a fixed real time, and both pause 20 ms between passes.
 */
package com.fendeza.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Waits for what the app does on other threads (HTTP calls, the websocket, coroutines) while
 * running the main looper, where their results are handed back.
 */
public final class Await {

    private Await() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void until(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so callbacks that are already posted run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Boolean.TRUE.equals counts a null result as false, and an exception counts as
                // not yet true.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            // The deadline is checked only after a failed check, so a condition that holds at the
            // last pass still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper for the given real time, e.g. to let replies that change nothing arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one pass, even when millis is 0 or negative.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, so every later sleep throws at once and the loops go
            // on without the 20 ms pause.
            Thread.currentThread().interrupt();
        }
    }
}

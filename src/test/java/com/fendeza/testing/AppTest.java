package com.fendeza.testing;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ExchangeServer;

/**
 * Base of the tests that run the app under Robolectric against the server stand-in: the server
 * is up and boex.server set before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    protected static ExchangeServer server() {
        return TestServer.get();
    }
}

/*
 * Keeps one ExchangeServer in a static field, starting it on the first get and re-pointing the
 * boex.server property at its url on every call. newAccount registers a fresh address built from
 * System.nanoTime with the given password.
 */
package com.fendeza.testing;

import server.ExchangeServer;

/**
 * The server stand-in (stubs/server) for the test run: started once per Robolectric sandbox,
 * before the first app singleton reads its address, and pointed at through the boex.server
 * property.
 */
public final class TestServer {

    private static ExchangeServer server;

    private TestServer() {
    }

    /** Starts the stand-in on a free port of this machine the first time; returns it. */
    public static synchronized ExchangeServer get() {
        // The method is synchronized, so concurrent first calls start only one server. The static
        // field belongs to its class loader, so each sandbox starts its own.
        if (server == null) {
            // as on a device: Retrofit then hands replies back on the main thread
            System.setProperty("java.vm.name", "Dalvik");
            server = ExchangeServer.start();
        }
        // a test class in another sandbox (e.g. native graphics) has a stand-in of its own
        System.setProperty("boex.server", server.url());
        return server;
    }

    /** A new account on the stand-in with this password; names are unique per call. */
    public static String newAccount(String password) {
        String account = "user" + System.nanoTime() + "@example.com";
        get().addAccount(account, password);
        return account;
    }
}

/*
 * Tests that MyApplication.onCreate restores the login from the Authori entry in
 * SharedPreferences. A stored token ends up in both MyApplication.Authori and Token. A stored "0"
 * leaves Authori empty and Token unset.
 */
package com.fendeza.meililian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.pridanix.ktea.http.Token;

import org.junit.After;
import org.junit.Test;

/** A restart keeps the user logged in with the token saved at login; a logout leaves none. */
public class MyApplicationTest extends AppTest {

    /**
     * The in-memory login is cleared before onCreate runs again, so only what onCreate reads back
     * from preferences can set it.
     */
    private static void restart() {
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
        MyApplication.getInstance().onCreate();
    }

    /**
     * Runs after every test, so a restored token never leaks into the next one.
     */
    @After
    public void logOut() {
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
    }

    @Test
    public void savedTokenIsBackAfterRestart() {
        MyApplication app = MyApplication.getInstance();
        SharedPreferencesUtil.put(app, DataBean.Authori, "tok-1");
        restart();
        assertEquals("tok-1", MyApplication.Authori);
        assertEquals("tok-1", Token.INSTANCE.getToken().getSecond());
    }

    @Test
    public void loggedOutTokenIsNotRestored() {
        MyApplication app = MyApplication.getInstance();
        SharedPreferencesUtil.put(app, DataBean.Authori, "0");
        restart();
        assertEquals("", MyApplication.Authori);
        assertNull(Token.INSTANCE.getToken());
    }
}

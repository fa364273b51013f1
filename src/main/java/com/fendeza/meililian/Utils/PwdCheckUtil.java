/*
 * Tests that a password holds only ASCII letters and digits, with at least one of each; null
 * always fails.
 */
package com.fendeza.meililian.Utils;

/**
 * Password rules.
 */
public class PwdCheckUtil {

    /** True when the text has at least one letter and one digit and nothing else. */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");
    }
}

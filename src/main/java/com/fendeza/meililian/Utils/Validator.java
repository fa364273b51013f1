/*
 * Recognizes an account name as an email or a mobile number by regex. Both checks trim first and
 * return false for null.
 */
package com.fendeza.meililian.Utils;

import java.util.regex.Pattern;

/**
 * Checks of account names: email address or mobile number.
 */
public class Validator {
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Digits only (an optional leading "+"), 6 to 15 long, as phone numbers of any country. */
    private static final Pattern MOBILE = Pattern.compile("^\\+?[0-9]{6,15}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}

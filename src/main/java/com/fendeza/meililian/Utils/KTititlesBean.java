package com.fendeza.meililian.Utils;

/**
 * Title ("currency/legal") of the pair the K-line screen shows.
 */
public class KTititlesBean {
    public static String Titles = "";
}

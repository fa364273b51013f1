/*
 * Holds four public static fields, so one value is shared by every reader and writer.
 */
package com.fendeza.meililian.Bean;

public class MenuTitleBean {
    public static String name;
    public static String namevice;
    public static int Ids;
    public static int Ids_namevice;
}

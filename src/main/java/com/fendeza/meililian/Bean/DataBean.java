/*
 * Holds only static, non-final fields shared process-wide: several string values, two ids, ints,
 * one starting at 10, and a language code starting as "zh"; any code may reassign them, and
 * nothing synchronizes access.
 */
package com.fendeza.meililian.Bean;

public class DataBean {
    public static String Types = "";
    public static int id1,id2;
    public static String ZhangHao = "Zhanghao";
    public static String isNight = "isNight";
    public static String Authori = "Authori";
    public static String Theme = "theme";
    public static String Language = "language";
    public static String TuAddress = "TuAddress";
    public static int  MunuS = 10;
    //当前是K线数据
    public static int MM ;
    //选择不同语言的文本模型
    public static String titles;
    //选择切换语言类型
    public static String appLanguage = "zh";
}

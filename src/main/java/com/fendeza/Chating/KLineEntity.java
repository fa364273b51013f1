/*
 * Gson fills the public price, volume, time and date fields from the server JSON. The transient
 * indicator fields are skipped by Gson and set afterwards by DataHelper through the setters. The
 * IKLine getters expose both groups, and DataHelper reads the price getters. A bar's time text
 * comes either from the server's date string or from the numeric time, which may be in seconds or
 * milliseconds.
 */
package com.fendeza.Chating;

import com.fendeza.Chating.entity.IKLine;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One K-line bar as parsed by Gson from the quotation/kline array, plus the indicator values
 * DataHelper.calculate fills in.
 */
public class KLineEntity implements IKLine {

    // server fields; lower-case names first, the capitalised ones are accepted too
    @SerializedName(value = "time", alternate = {"Time", "timestamp"})
    public long time;
    /**
     * Each annotation lets Gson take the value from any of the listed names; a missing key leaves
     * the field at 0 or null.
     */
    @SerializedName(value = "date", alternate = {"Date", "datetime"})
    public String date;
    @SerializedName(value = "open", alternate = {"Open"})
    public float open;
    @SerializedName(value = "high", alternate = {"High"})
    public float high;
    @SerializedName(value = "low", alternate = {"Low"})
    public float low;
    @SerializedName(value = "close", alternate = {"Close"})
    public float close;
    @SerializedName(value = "volume", alternate = {"Volume", "vol"})
    public float volume;

    // indicators, computed (not parsed)
    private transient float ma5Price, ma10Price, ma20Price, ma30Price, ma60Price;
    /**
     * transient keeps Gson from reading or writing these, so incoming JSON can't overwrite
     * computed values.
     */
    private transient float up, mb, dn;
    private transient float dif, dea, macd;
    private transient float k, d, j;
    private transient float rsi;
    private transient float r;
    private transient float ma5Volume, ma10Volume;

    /**
     * Text of the bar's time: the server's date text when given, else the time field (seconds or
     * milliseconds) formatted as yyyy-MM-dd HH:mm.
     */
    public String getDatetime() {
        // An empty date string counts as missing.
        if (date != null && date.length() > 0) return date;
        // With no time either, the result is an empty string rather than a formatted zero time.
        if (time == 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(getDate());
    }

    /** The bar's time as a Date; a time below 10^11 is taken as seconds. */
    public Date getDate() {
        // E.g. a 10-digit value counts as seconds and is multiplied by 1000, while a 13-digit
        // value is already in milliseconds.
        return new Date(time < 100000000000L ? time * 1000L : time);
    }

    @Override public float getOpenPrice() { return open; }
    @Override public float getHighPrice() { return high; }
    @Override public float getLowPrice() { return low; }
    @Override public float getClosePrice() { return close; }
    @Override public float getVolume() { return volume; }

    @Override public float getMA5Price() { return ma5Price; }
    @Override public float getMA10Price() { return ma10Price; }
    @Override public float getMA20Price() { return ma20Price; }
    @Override public float getMA30Price() { return ma30Price; }
    @Override public float getMA60Price() { return ma60Price; }
    @Override public float getUp() { return up; }
    @Override public float getMb() { return mb; }
    @Override public float getDn() { return dn; }
    @Override public float getDif() { return dif; }
    @Override public float getDea() { return dea; }
    @Override public float getMacd() { return macd; }
    @Override public float getK() { return k; }
    @Override public float getD() { return d; }
    @Override public float getJ() { return j; }
    @Override public float getRsi() { return rsi; }
    @Override public float getR() { return r; }
    @Override public float getMA5Volume() { return ma5Volume; }
    @Override public float getMA10Volume() { return ma10Volume; }

    public void setMA5Price(float v) { ma5Price = v; }
    public void setMA10Price(float v) { ma10Price = v; }
    public void setMA20Price(float v) { ma20Price = v; }
    public void setMA30Price(float v) { ma30Price = v; }
    public void setMA60Price(float v) { ma60Price = v; }
    public void setUp(float v) { up = v; }
    public void setMb(float v) { mb = v; }
    public void setDn(float v) { dn = v; }
    public void setDif(float v) { dif = v; }
    public void setDea(float v) { dea = v; }
    public void setMacd(float v) { macd = v; }
    public void setK(float v) { k = v; }
    public void setD(float v) { d = v; }
    public void setJ(float v) { j = v; }
    public void setRsi(float v) { rsi = v; }
    public void setR(float v) { r = v; }
    public void setMA5Volume(float v) { ma5Volume = v; }
    public void setMA10Volume(float v) { ma10Volume = v; }
}

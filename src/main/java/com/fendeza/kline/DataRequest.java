/*
 * Builds K-line candle lists for charts from JSON arrays stored in static fields of UserBean, with
 * one getALL method for each time period. Each getALL method parses its array into KLineEntity
 * objects with Gson and passes the list to DataHelper.calculate. It then stores the list in the
 * shared static datas field and returns it, so whichever method ran last decides what that field
 * holds. getData slices a window from the end of the default series. getStringFromAssert
 * separately reads an asset file as UTF-8 text.
 */
package com.fendeza.kline;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendeza.Chating.DataHelper;
import com.fendeza.Chating.KLineEntity;
import com.fendeza.meililian.UserBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DataRequest {
    /**
     * Shared by every getALL method, and each call overwrites it with the list that call just
     * parsed.
     */
    private static List<KLineEntity> datas = null;

    /**
     * 从assets读取文本文件内容，失败时返回空字符串
     */
    public static String getStringFromAssert(Context context, String assertName) {
        try {
            InputStream is = context.getResources().getAssets().open(assertName);
            // The buffer is sized from available(), and the bytes are read in a single call before
            // being decoded as UTF-8.
            int len = is.available();
            byte[] bytes = new byte[len];
            is.read(bytes);
            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and the caller gets an empty string rather
        // than null.
        return "";
    }

    public static List<KLineEntity> getALL(Context context) {
        Gson gson = new Gson();

        // toString() turns the stored array into JSON text, and the TypeToken keeps the generic
        // element type so Gson builds KLineEntity objects.
        List<KLineEntity> datas = gson.fromJson(UserBean.jsonArray.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        // Only the list passed in is kept; nothing is taken from calculate's return.
        DataHelper.calculate(datas);
        DataRequest.datas = datas;
        return DataRequest.datas;
    }

    /**
     * Follows the same parse, calculate and cache steps as getALL, but reads UserBean.jsonArray0.
     */
    public static List<KLineEntity> getALL0(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas0 = gson.fromJson(UserBean.jsonArray0.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas0);
        DataRequest.datas = datas0;
        return DataRequest.datas;
    }

    //5m
    public static List<KLineEntity> getALL5m(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas5m = gson.fromJson(UserBean.jsonArray5.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas5m);
        DataRequest.datas = datas5m;
        return DataRequest.datas;
    }

    //15m
    public static List<KLineEntity> getALL15m(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas15m = gson.fromJson(UserBean.jsonArray15.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas15m);
        DataRequest.datas = datas15m;
        return DataRequest.datas;
    }

    //30m
    public static List<KLineEntity> getALL30(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas30 = gson.fromJson(UserBean.jsonArray30.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas30);
        DataRequest.datas = datas30;
        return DataRequest.datas;
    }

    //1h
    public static List<KLineEntity> getALL1h(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas1h = gson.fromJson(UserBean.jsonArray1h.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas1h);
        DataRequest.datas = datas1h;
        return DataRequest.datas;
    }

    //1天
    public static List<KLineEntity> getALL1d(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas1d = gson.fromJson(UserBean.jsonArray1d.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas1d);
        DataRequest.datas = datas1d;
        return DataRequest.datas;
    }

    //1周
    public static List<KLineEntity> getALL1w(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas1w = gson.fromJson(UserBean.jsonArray1w.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas1w);
        DataRequest.datas = datas1w;
        return DataRequest.datas;
    }

    //1月
    public static List<KLineEntity> getALL1m(Context context) {
        Gson gson = new Gson();
        List<KLineEntity> datas1m = gson.fromJson(UserBean.jsonArray1m.toString(),
                new TypeToken<List<KLineEntity>>() {
                }.getType());
        DataHelper.calculate(datas1m);
        DataRequest.datas = datas1m;
        return DataRequest.datas;
    }

    /**
     * 从末尾按偏移量截取一段K线数据
     *
     * @param offset  偏移量
     */
    public static List<KLineEntity> getData(Context context, int offset, int count) {
        // Each call parses and calculates the default series again, which also overwrites the
        // shared datas field.
        List<KLineEntity> datas = getALL(context);
        List<KLineEntity> result = new ArrayList<>();
        // Counting back from the end, this skips the newest offset entries and takes up to count
        // before them. For example, with size 100, offset 10 and count 20, start is 70 and end is
        // 90, so indexes 70 to 89 are returned. If offset plus count is larger than size, start is
        // clamped to 0.
        int start = Math.max(0, datas.size() - offset - count);
        // If offset is at least size, end is 0 or below, so the loop does not run and an empty
        // list is returned.
        int end = Math.min(datas.size(), datas.size() - offset);
        for (int i = start; i < end; i++) {
            result.add(datas.get(i));
        }
        return result;
    }
}

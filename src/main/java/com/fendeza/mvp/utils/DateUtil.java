/*
 * Static helpers that convert between date strings, millisecond timestamps and readable durations.
 * Each method builds its own SimpleDateFormat, Calendar or Formatter, so no formatter state is
 * shared between calls, and parsing and formatting use the default time zone. Parsers report
 * failure in different ways: some return null or -1 after printing the stack trace, and dateToLong
 * throws ParseException. The relative-time formatters fall back to getTime or timeStampToNStr for
 * values outside their ranges.
 */
package com.fendeza.mvp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间工具类
 */
public class DateUtil {


    /**
     * Slashes become dashes before parsing, and the parsed Date is formatted again, so
     * single-digit months or days come back zero-padded. A parse failure returns null.
     */
    public static String dateFormat(String date){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String m = null;
        try {
            m=formatter.format(formatter.parse(date.replace("/","-")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return m;
    }
    /**
     * 功能: 将时间字符串转换为long(毫秒时间)
     *
     * @param date
     * @param regStr
     * @return
     * @throws ParseException
     */
    public static long dateToLong(String date,String regStr) throws ParseException {
        // 注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
        SimpleDateFormat dateFormat = new SimpleDateFormat(regStr);

        // Unlike the changeMilles variants, a parse failure is not caught here; it reaches the
        // caller as ParseException.
        Date dt = dateFormat.parse(date.replace("/","-"));
        return dt.getTime();
    }

    /**
     * 格式化时间，time不大于0时使用当前时间
     *
     * @param time
     * @return
     */
    public static String getStandardTime(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Any time that is zero or negative means the current moment.
        if (time <= 0) {
            return formatter.format(new Date());
        } else {
            return formatter.format(time);
        }

    }

    public static String getCurrentDate() {

        // The SS field prints milliseconds with at least two digits, so 7 ms becomes 07 and 345 ms
        // stays 345.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");

        return formatter.format(new Date());
    }


    public static String getYearMonteDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(new Date());

    }

    /**
     * Clearing hour, minute, second and millisecond leaves midnight at the start of today in the
     * default time zone.
     */
    public static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }


    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // Hour 24 is accepted by the lenient Calendar and rolls over to midnight at the start of
        // tomorrow. The result is therefore the exclusive end of today.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getSystemTime() {
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    public static long changeMilles(String times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date;
        // TextUtils.isEmpty covers both null and empty input, and both return -1, just like a
        // parse failure.
        if (!TextUtils.isEmpty(times)) {
            try {
                // Slashes and dots are both turned into dashes, so input using any of the three
                // separators matches the dashed pattern.
                date = format.parse(times.replace("/", "-").replace(".", "-"));
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static long changeMilles2(String times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date;
        if (!TextUtils.isEmpty(times)) {
            try {
                // Separators are not normalised here, so the input must use dots in the date part
                // and a colon in the time part.
                date = format.parse(times);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static long changeMilles3(String times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        Date date;
        if (!TextUtils.isEmpty(times)) {
            try {
                // A six-digit year-month string parses to midnight on the first day of that month.
                date = format.parse(times);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }



    public static long changeMilles4(String times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        if (!TextUtils.isEmpty(times)) {
            try {
                date = format.parse(times);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    public static String convertTimeToFormat(long time) {
        long currTime = System.currentTimeMillis() / 1000;
        // Both values are reduced to whole seconds before subtracting, so time is expected in
        // milliseconds.
        long passTime = currTime - (time / 1000);

        // For example, 90 s ago gives 1分钟前, 7200 s gives 2小时前 and 200000 s gives 2天前. A time in
        // the future makes passTime negative and falls through to getTime, which shows only HH:mm.
        if (passTime < 60 && passTime >= 0) {
            return "刚刚";
        } else if (passTime >= 60 && passTime < 60 * 60) {
            long minute = (passTime / 60);
            return minute + "分钟前";
        } else if (passTime >= 60 * 60 && passTime < 60 * 60 * 24) {
            long hour = (passTime / 60 / 60);
            return hour + "小时前";
        } else if (passTime >= 60 * 60 * 24) {
            long day = (passTime / 60 / 60 / 24);
            return day + "天前";
        } else {
            return getTime(time);
        }

    }

    /**
     * Here the argument is already a duration in seconds, not a timestamp. Division truncates, so
     * 5400 gives 1小时.
     */
    public static String convertTime(long passTime) {

        if (passTime < 60 * 60) {
            long minute = (passTime / 60);
            return minute + "分钟";
        } else if (passTime >= 60 * 60 && passTime < 60 * 60 * 24) {
            long hour = (passTime / 60 / 60);
            return hour + "小时";
        } else if (passTime >= 60 * 60 * 24) {
            long day = (passTime / 60 / 60 / 24);
            return day + "天";
        } else {
            return getTime(passTime);
        }

    }

    public static String getYestoryDate() {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1); // 得到前一天
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

        return dft.format(c.getTime());

    }

    public static String getTodayDate() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(new Date());

    }

    /**
     * 将时间戳转为字符串 字符串类型为  yyyy.MM.dd HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String timeStampToStr(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // format receives a boxed Long, which SimpleDateFormat treats as milliseconds since the
        // epoch.
        return formatter.format(time);

    }

    /***
     * 优化后的时间显示
     * @param time
     * @return yyyy.MM.dd HH:mm
     */
    public static String timeStampToChianStr(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return formatter.format(time);
    }


    public static String timeStampToNStr(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(time);
    }


    public static String formatDate(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(time);
    }

    public static String getTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String longStr = formatter.format(time);
        // The pattern holds exactly one space, so the second piece of the split is the HH:mm part.
        String[] strs = longStr.split("\\s");
        if (strs.length > 1) {
            return strs[1];
        }
        return null;
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */


    public static String convertToFormat(long time) {


        String currDate = formatDate(System.currentTimeMillis());

        String targetDate = formatDate(time);

        String[] currDateStrs = currDate.split("-");
        String[] targetDateStrs = targetDate.split("-");


        // Year, month and day numbers are compared separately. The same day shows HH:mm. A
        // difference of exactly one day within the same month and year shows 昨天. Everything else,
        // including yesterday across a month boundary, shows yyyy.MM.dd.
        if (Integer.parseInt(currDateStrs[0]) == Integer.parseInt(targetDateStrs[0])) {

            if (Integer.parseInt(currDateStrs[1]) == Integer.parseInt(targetDateStrs[1])) {
                int cur = Integer.parseInt(currDateStrs[2]);
                int target = Integer.parseInt(targetDateStrs[2]);

                if (cur - target == 0) {
                    return getHourTime(time);
                } else if (cur - target == 1) {

                    return "昨天";
                } else {

                    return timeStampToNStr(time);
                }


            } else {

                return timeStampToNStr(time);
            }


        } else {
            return timeStampToNStr(time);

        }

    }

    public static String getHourTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String longStr = formatter.format(time);
        String[] strs = longStr.split("\\s");
        if (strs.length > 1) {
            return strs[1];
        }
        return null;
    }

    public static String timeStampToFormat(long time) {
        // Returns elapsed whole minutes as text; for example, 150000 ms ago is 150 s, which gives
        // 2.
        long passTime = (System.currentTimeMillis() - time) / 1000;
        return passTime / 60 + "";
    }

    static final int ONE_Hour = 3600;
    static final int ONE_Minute = 60;

    public static String stringForTime(int timeMs) {
        // Values at or below zero and values of a full day or more both display as 00:00.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % ONE_Minute;
        int minutes = (totalSeconds / ONE_Minute) % ONE_Minute;
        // For example, 3725000 ms is 3725 s, giving hours 1, minutes 2, seconds 5 and the text
        // 1:02:05. 65000 ms has no hours and gives 01:05.
        int hours = totalSeconds / ONE_Hour;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }



    /**
     * 毫秒转天、时、分、秒
     * @param ms
     * @return
     */
    @SuppressWarnings({ "boxing", "unused" })
    public static String formatTime(Long ms) {
        // Unit sizes in milliseconds; a day is 86400000, which still fits in an int. ms must not
        // be null, because it is unboxed in the arithmetic.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;
        StringBuffer sb = new StringBuffer();
        // Zero units are left out and the leftover milliseconds are not appended. So 90061000 ms
        // gives 1天1小时1分1秒, and anything under 1000 ms gives an empty string.
        if(day > 0) {
            sb.append(day+"天");
        }
        if(hour > 0) {
            sb.append(hour+"小时");
        }
        if(minute > 0) {
            sb.append(minute+"分");
        }
        if(second > 0) {
            sb.append(second+"秒");
        }
        return sb.toString();
    }


    /**
     * 秒数转为 mm:ss 格式的字符串
     */
    public static String timeParseMin(long time) {
        // 计算分钟
        long minute = time / 60;
        // 计算秒
        long second = Math.round((float) ((time % 60) / 1.0));

        String strtime = "";
        // Minutes do not wrap at 60, so 3725 s gives 62:05. Each part is padded to two digits.
        if (minute < 10) {
            strtime += "0";
        }
        strtime += minute + ":";
        if (second < 10) {
            strtime += "0";
        }
        strtime += second;

        return strtime;
    }

    /**
     * 秒数转为 时:分，不足一小时时只返回分钟数
     * @param second
     * @return
     */
    public static String timeHourMinParse(long second){
        String title = "";
        // From one hour up, the result is hours and minutes without padding, e.g. 3725 gives 1:2.
        // Below an hour it is whole minutes, e.g. 125 gives 2.
        if(second >= 3600){ // 1小时以上
            title = title + second / 3600;
            String temp = second % 3600 /60+"";
            title = title + ":" + temp;
        }else {
            title = second /60 + "";
        }
        return title;
    }

    public static String farParse(int time) {
        // Splits milliseconds into whole seconds and the remainder; for example, 1234 becomes
        // 1.234.
        long s = time / 1000;
        long b = Math.round((float) ((time % 1000) / 1.0));

        String strtime = "";
        strtime += s + ".";
        strtime += b;
        return strtime;
    }

    /**
     * 时间区间内
     *
     * @param times     需要判断的时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return
     */

    public static boolean commpareTime(long times, long beginTime, long endTime) {

        // Both bounds are exclusive, so times equal to beginTime or endTime return false.
        if (times > beginTime && times < endTime) {
            return true;
        }
        return false;

    }

    /**
     * 时间区间
     */
    public static boolean intervalTime(long type, long beginTime, long endTime) {
        // The difference is begin minus end, so the result is true only when beginTime exceeds
        // endTime by at least type. For example, begin 5000, end 2000 and type 3000 gives true.
        long times = beginTime - endTime;

        if (times >= type) {
            return true;
        }
        return false;
    }


}

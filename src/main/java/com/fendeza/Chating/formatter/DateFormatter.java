/*
 * Turns a Date into text using the pattern fixed at construction.
 */
package com.fendeza.Chating.formatter;

import com.fendeza.Chating.base.IDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats chart dates with a given SimpleDateFormat pattern (yyyy-MM-dd HH:mm by default).
 */
public class DateFormatter implements IDateTimeFormatter {
    private final String pattern;

    public DateFormatter() {
        this("yyyy-MM-dd HH:mm");
    }

    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String format(Date date) {
        // A null date gives an empty string rather than an exception.
        if (date == null) return "";
        // Creating a SimpleDateFormat on each call avoids sharing one instance, since that class
        // is not thread-safe. The device's default locale decides any localized names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}

package com.fendeza.Chating.base;

import java.util.Date;

/**
 * Turns a Date into display text. Each implementation picks its own pattern.
 */
public interface IDateTimeFormatter {
    /**
     * Format string.
     *
     * @param date the date
     * @return String
     */
    String format(Date date);
}

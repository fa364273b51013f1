package com.fendeza.Chating.base;

/**
 * Turns a chart value into display text. Each implementation picks its own precision.
 */
public interface IValueFormatter {
    /**
     * Format string.
     *
     * @param value the value
     * @return String
     */
    String format(float value);
}

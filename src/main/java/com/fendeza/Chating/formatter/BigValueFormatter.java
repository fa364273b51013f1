package com.fendeza.Chating.formatter;

import com.fendeza.Chating.base.IValueFormatter;

import java.util.Locale;

/**
 * Shortens large numbers by dividing by the largest threshold that is exceeded. For example, 25000
 * > 1000 gives 25.00 followed by "k", which prints "25.00k".
 */
public class BigValueFormatter implements IValueFormatter {

    /**
     * Thresholds and units pair by index, so both arrays must keep the same length and order.
     */
    private int[] values = new int[]{1000, 1000000, 1000000000};
    private String[] units = new String[]{"k", "M", "B"};

    @Override
    public String format(float value) {
        String formattedValue = "";
        // Scanning from the largest threshold down makes the biggest matching divisor win. For
        // example, 2500000000 divides by 1000000000, not by 1000.
        for (int i = values.length - 1; i >= 0; i--) {
            // The test is strictly greater, so exactly 1000 stays undivided and prints
            // "1000.00". Values at or below 1000, including negatives, get no unit.
            if (value > values[i]) {
                value = value / values[i];
                formattedValue = units[i];
                break;
            }
        }
        // The default locale decides the decimal separator, so some locales print a comma instead
        // of a dot.
        return String.format(Locale.getDefault(), "%.2f", value) + formattedValue;
    }
}

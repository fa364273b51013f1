package com.fendeza.Chating.formatter;

import com.fendeza.Chating.base.IValueFormatter;

import java.util.Locale;

/**
 * Shortens large numbers by dividing by the largest threshold that is exceeded. For example, 25000
 * > 10000 gives 2.50 followed by "0k", which prints "2.500k".
 */
public class BigValueFormatter implements IValueFormatter {

    /**
     * Thresholds and units pair by index, so both arrays must keep the same length and order.
     */
    private int[] values = new int[]{10000, 1000000, 100000000};
    private String[] units = new String[]{"0k", "00k", "000k"};

    @Override
    public String format(float value) {
        String formattedValue = "";
        // Scanning from the largest threshold down makes the biggest matching divisor win. For
        // example, 250000000 divides by 100000000, not by 10000.
        for (int i = values.length - 1; i >= 0; i--) {
            // The test is strictly greater, so exactly 10000 stays undivided and prints
            // "10000.00". Values at or below 10000, including negatives, get no unit.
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

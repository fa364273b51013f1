/*
 * Returns the float as two-decimal text in the default locale; 3.14159 gives "3.14".
 */
package com.fendeza.Chating.formatter;

import com.fendeza.Chating.base.IValueFormatter;

public class ValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {
        return String.format("%.2f", value);
    }
}

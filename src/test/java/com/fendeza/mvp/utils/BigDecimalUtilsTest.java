/*
 * Checks BigDecimalUtils' string arithmetic with half-up rounding to a given scale, its double
 * add, and the rejection of a negative scale.
 */
package com.fendeza.mvp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The price arithmetic the fiat and Bi Box screens format their amounts with. */
public class BigDecimalUtilsTest {

    @Test
    public void stringArithmeticIsExactAndRoundsHalfUpToTheScale() {
        // C2CListAdapter: limit = min_number x price, 4 decimals
        assertEquals("12.3457", BigDecimalUtils.mul("1.234567", "10", 4));
        // BiBoxDetailActivity: progress = (total - surplus) / total
        assertEquals("250", BigDecimalUtils.sub("1000", "750", 0));
        assertEquals("0.25", BigDecimalUtils.div("250", "1000", 2));
        // Plain doubles give 0.30000000000000004 for 0.1 + 0.2. The helper must return exactly
        // 0.3, hence the zero delta.
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeScaleIsRejected() {
        BigDecimalUtils.add("1", "2", -1);
    }
}

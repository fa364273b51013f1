/*
 * Multiplies two decimal strings exactly with BigDecimal and formats the product with no exponent
 * and no trailing zeros.
 */
package com.fendeza.meililian.Utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number strings.
 */
public class Arith {

    /** v1 × v2 as a plain number string without trailing zeros ("2.5" × "4" = "10"). */
    public static String mul(String v1, String v2) {
        BigDecimal product = new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
        // A zero product returns "0" directly, whatever scale the multiplication gave it.
        if (product.signum() == 0) {
            return "0";
        }
        return product.stripTrailingZeros().toPlainString();
    }
}

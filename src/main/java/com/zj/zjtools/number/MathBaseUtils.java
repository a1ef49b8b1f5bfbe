/*
 * Decimal-based addition of doubles.
 */
package com.zj.zjtools.number;

import java.math.BigDecimal;

public class MathBaseUtils {

    /**
     * 精确的加法运算，0.1 + 0.2 = 0.3
     */
    public static double add(double v1, double v2) {
        // valueOf uses each double's shortest decimal string, so 0.1 and 0.2 add to exactly 0.3
        // before converting back.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }
}

package com.callevo.wastepaper.utlis;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary floating-point drift.
 */
public class CalcUtils {

    /** a - b. */
    public static Double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}

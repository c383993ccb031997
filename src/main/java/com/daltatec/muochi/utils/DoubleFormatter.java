package com.daltatec.muochi.utils;

import java.math.BigDecimal;

/**
 * Writes prices: at most two decimals, without trailing zeros (12.5, 12, 0.99).
 */
public class DoubleFormatter {
    public static String formatNumber(double value) {
        BigDecimal decimal = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }
}

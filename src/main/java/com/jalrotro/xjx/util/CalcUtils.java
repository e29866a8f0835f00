/*
 * Turns each operand into a BigDecimal through its text form, then adds, subtracts or multiplies
 * and rounds the result; a null or blank operand counts as zero.
 */
package com.jalrotro.xjx.util;

import java.math.BigDecimal;

/**
 * Exact money arithmetic (BigDecimal); the operands may be numbers or numeric texts, the result
 * is a text rounded half-up to scale decimals.
 */
public class CalcUtils {

    private static BigDecimal of(Object value) {
        if (value == null || String.valueOf(value).trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        // Going through String.valueOf reads a double as its printed text, so 0.1 becomes exactly
        // 0.1 rather than its binary value; non-numeric text throws NumberFormatException.
        return new BigDecimal(String.valueOf(value).trim());
    }

    public static String add(Object a, Object b, int scale) {
        // Example: add("1.005", 2, 2) gives 3.005, which rounds half up to "3.01".
        return of(a).add(of(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String subtract(Object a, Object b, int scale) {
        return of(a).subtract(of(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String multiply(Object a, Object b, int scale) {
        return of(a).multiply(of(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

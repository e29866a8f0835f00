/*
 * Formats amounts to two decimal places with half-up rounding and builds a price string whose
 * leading currency sign is drawn smaller.
 */
package com.jalrotro.xjx.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    /** Two decimals: 12 -> "12.00". */
    public static String formatNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.125 gives "2.13" rather than
        // "2.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /** "￥12.00" with a smaller ￥. */
    public static SpannableString formatPrice(double price) {
        SpannableString text = new SpannableString("￥" + formatNumber(price));
        // The span covers only index 0, the currency sign, which is drawn at 70% of the text size.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}

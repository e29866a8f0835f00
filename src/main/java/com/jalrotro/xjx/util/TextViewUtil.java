/*
 * Sets text on a TextView: either an integer amount with digit grouping, or a colour applied to a
 * range of its current text.
 */
package com.jalrotro.xjx.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TextViewUtil {

    /** An amount with thousands separators: 50000 -> "50,000". */
    public static void setAmountText(TextView textView, int amount) {
        // The pattern "#,##0" groups by three and prints "0" for zero; negative amounts get a
        // leading minus.
        textView.setText(new DecimalFormat("#,##0").format(amount));
    }

    /** Colours characters start..end (end exclusive) of the text. */
    public static void setPartialColor(TextView textView, int start, int end, int color) {
        // Copying the current text into a SpannableString keeps its existing spans; start and end
        // must lie within its length, or setSpan throws.
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}

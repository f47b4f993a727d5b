/*
 * Small text helpers: a blank check, and a span that colours the first match of a part inside a
 * text.
 */
package com.sj4399.terrariapeaid.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanTextHelper {

    /**
     * Null, empty and whitespace-only strings all count as empty, e.g. "  " gives true.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The text with the first occurrence of part in the given colour.
     */
    public static CharSequence highlight(int colour, String text, String part) {
        SpannableString span = new SpannableString(text);
        // Only the first match is coloured, so highlight(red, "ab ab", "ab") colours characters 0
        // to 2. A part that is not found leaves the text plain. Neither text nor part may be null.
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(colour), start, start + part.length(), 0);
        }
        return span;
    }
}

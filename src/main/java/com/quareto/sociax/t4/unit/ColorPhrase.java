/*
 * Builds a coloured span string from text marked with a two-character separator. from sets the
 * text, and the chained setters pick the separator and colours. format walks the text once, drops
 * the separator characters and colours each stretch by whether an opening mark came before it.
 */
package com.quareto.sociax.t4.unit;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 按分隔符给文字上色：分隔符内为 inner 颜色，其余为 outer 颜色
 */
public class ColorPhrase {

    private final CharSequence text;
    /**
     * Only the first two characters count, as the opening and closing marks; a shorter separator
     * makes format throw.
     */
    private String separator = "{}";
    private int innerColor;
    private int outerColor;

    private ColorPhrase(CharSequence text) {
        this.text = text;
    }

    public static ColorPhrase from(CharSequence text) {
        return new ColorPhrase(text);
    }

    public ColorPhrase withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        String source = text.toString();
        // The loop runs one step past the end so the last stretch is flushed. With {}, "a{bc}d"
        // flushes "a" in outer colour at the {, "bc" in inner colour at the } and "d" in outer
        // colour at the end, giving "abcd".
        for (int i = 0; i <= source.length(); i++) {
            char c = i < source.length() ? source.charAt(i) : 0;
            if (i == source.length() || c == separator.charAt(0) || c == separator.charAt(1)) {
                int from = result.length();
                result.append(source, start, i);
                result.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), from, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                inner = c == separator.charAt(0);
                start = i + 1;
            }
        }
        return result;
    }
}

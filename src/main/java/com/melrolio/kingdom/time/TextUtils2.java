/*
 * Static text helpers. They parse numbers with fallbacks, build colored HTML for two strings,
 * format durations, mask words with asterisks regardless of case, and check character classes.
 * Parse failures are logged through KingdomLog and return the caller's default.
 */
package com.melrolio.kingdom.time;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

public class TextUtils2 {

    public static double parseDouble(String number, double defaultValue) {
        try{
            return Double.valueOf(number);
        } catch (NumberFormatException ex) {
            KingdomLog.info("Could not parse string:" + number);
            return defaultValue;
        }
    }

    public static int parseInt(String number, int defaultValue) {
    	// Null and empty text return the default without logging; other bad text is logged as an
    	// error.
    	if (number == null || number.equals(""))
    		return defaultValue;
        try{
            return Integer.valueOf(number);
        } catch (NumberFormatException ex) {
            KingdomLog.error("intWrapper", "Could not parse string:" + number);
            return defaultValue;
        }
    }

    /**
     * Long.valueOf rejects null with NumberFormatException, so null also yields the default here.
     */
    public static long parseLong(String number, long defaultValue) {
        try{
            return Long.valueOf(number).longValue();
        } catch (NumberFormatException ex) {
            KingdomLog.info("intWrapper", "Could not parse string:" + number);
            return defaultValue;
        }
    }

    public static Spanned formatColoredPair(String s1, int color1,
                                            String s2, int color2) {
        // Colors are masked to their low 24 bits, dropping alpha, and toHexString does not pad.
        // For example, 0xFF0000FF becomes "ff", so the tag reads color='#ff'.
        String s3 = String.format(
                "<font color='#%2$s'>%1$s</font><font color='#%4$s'>%3$s</font>",
                s1,
                Integer.toHexString(0x00ffffff & color1),
                s2,
                Integer.toHexString(0x00ffffff & color2));
        return Html.fromHtml(s3);
    }

    public static String formatDuration(long milliseconds) {
        // Milliseconds are cut to whole seconds. For example, 90061000 ms is 90061 s, or 25 h 1 m
        // 1 s. Because h is at least 24, this gives day 1 and "1:01:01", placed into the localized
        // day template.
        int totalSeconds = (int) (milliseconds / 1000);

        long s = totalSeconds % 60;
        long m = (totalSeconds / 60) % 60;
        long h = totalSeconds / 3600;
        String time;

        if (h < 24) {
            time = String.format("%1$d:%2$02d:%3$02d", h, m, s);
        } else {
            long day = h / 24;
            h = h % 24;
            String day_string = String.valueOf(day);
            String hour_string = String.format("%1$d:%2$02d:%3$02d", h, m, s);

            time = String.format(Kingdom.instance.getString(R.string.utility_data_string), day_string, hour_string);
        }

        return time;
    }


    /**
     * Replaces each case-insensitive match of tag in source with value. It finds matches in the
     * lowercased copy and copies from the original, so lowercasing must keep the string's length.
     */
    private static String replaceIgnoreCase(final String source,
                                            final String tag, final String value) {
        final String srcstr = source.toLowerCase();
        final String tagstr = tag.toLowerCase();
        final int srclen = tagstr.length();
        int cursor = 0;
        int idx;
        String output = source;

        // toLowerCase returns the same instance when the source is already lower case
        if (srcstr == source) {
            return source.replace(tagstr, value);
        }

        idx = srcstr.indexOf(tagstr);
        if (idx >= 0) {
            final StringBuilder buffer = new StringBuilder(source.length());
            do {
                buffer.append(source.substring(cursor, idx));
                buffer.append(value);
                // Searching resumes after the replaced span, so matches never overlap; for
                // example, tag "aa" in "aaa" replaces only the first two characters.
                cursor = idx + srclen;
                idx = srcstr.indexOf(tagstr, cursor);
            } while (idx != -1);

            buffer.append(source.substring(cursor));
            output = buffer.toString();
        }

        return output;
    }

    /**
     * Each word is replaced, in array order, by asterisks of its own length. For example, "Bad"
     * turns "so bAD" into "so ***".
     */
    public static String maskWords(String text, String[] mask) {
        for (String word : mask) {
            text = replaceIgnoreCase(text, word, asterisks(word));
        }

        return text;
    }

    /**
     * Holds one asterisk string per length, so each masked word must be shorter than 50
     * characters.
     */
    private static String[] maskCache = new String[50];

    private static String asterisks(String word) {
        int len = word.length();
        if (maskCache[len] == null) {
            StringBuilder builder = new StringBuilder();
            for (int i = len; i > 0; i--) {
                builder.append('*');
            }

            maskCache[len] = builder.toString();
        }

        return maskCache[len];
    }

    public static void applyStyle(TextView textView, int style) {
    }

    public static boolean hasText(TextView field) {
        return field.getText() != null && field.getText().length() > 0;
    }

    /**
     * Integer.valueOf rejects null and out-of-range text with NumberFormatException, so both
     * return false.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    public static boolean isSafeChars(char[] text) {
        for (int i = 0; i < text.length; i++) {
            // Accepts only visible ASCII from '!' to '~', excluding '$' and '#'. Spaces fail the
            // check, and an empty array passes.
            if ((text[i] < '!' || text[i] > '~') || (text[i] == '$' || text[i] == '#')) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(String value) {
        return (value == null) || (value.trim().length() == 0);
    }

    public static boolean isPrintable(char[] text) {
        for (int i = 0; i < text.length; i++) {
            if (text[i] < '!' || text[i] > '~') {
                return false;
            }
        }
        return true;
    }


}

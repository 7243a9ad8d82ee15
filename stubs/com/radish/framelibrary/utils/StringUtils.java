// Stand-in for the radish frame library's StringUtils.
package com.radish.framelibrary.utils;

/**
 * String checks and joining.
 */
public class StringUtils {

    /** True for null, "" or blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Joins the parts' string forms. */
    public static String appand(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}

// Stand-in for the radish frame library's StringUtil.
package com.radish.framelibrary.utils;

/**
 * String joining.
 */
public class StringUtil {

    public static String appand(String... parts) {
        return StringUtils.appand((Object[]) parts);
    }
}

// Stand-in for the radish frame library's CheckFormatUtil.
package com.radish.framelibrary.utils;

/**
 * Input format checks.
 */
public class CheckFormatUtil {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

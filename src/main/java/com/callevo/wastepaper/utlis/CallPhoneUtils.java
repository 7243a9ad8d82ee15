package com.callevo.wastepaper.utlis;

/**
 * The app's name for the frame library's CallPhoneUtils: opens the phone dialer.
 */
public class CallPhoneUtils extends com.radish.framelibrary.utils.CallPhoneUtils {
}

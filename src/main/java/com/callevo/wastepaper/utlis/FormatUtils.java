package com.callevo.wastepaper.utlis;

/**
 * The app's name for the frame library's FormatUtils: media kinds by the file extension.
 */
public class FormatUtils extends com.radish.framelibrary.utils.FormatUtils {
}

// Stand-in for the radish frame library's FormatUtils.
package com.radish.framelibrary.utils;

import java.util.Locale;

/**
 * File kinds by name.
 */
public class FormatUtils {

    /** "video" or "image" by the file extension (query ignored), else "". */
    public static String getFileType(String url) {
        if (url == null) {
            return "";
        }
        String path = url.toLowerCase(Locale.ROOT).replaceAll("[?#].*", "");
        if (path.matches(".*\\.(mp4|3gp|avi|mkv|mov|flv|wmv|rmvb|m4v|ts|webm)")) {
            return "video";
        }
        return path.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)") ? "image" : "";
    }
}

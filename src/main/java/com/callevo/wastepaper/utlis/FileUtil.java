package com.callevo.wastepaper.utlis;

/**
 * Splits file paths into folder, name and extension.
 */
public class FileUtil {

    /** The folder part of a path, without the trailing slash. */
    public static String getFileNamePath(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    /** The file name part of a path. */
    public static String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A file name without its extension. */
    public static String getFileNameNoEx(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? name : name.substring(0, i);
    }

    /** The extension after the last dot of the file name, or "" if it has none. */
    public static String getExtensionName(String path) {
        String name = getFileNameFromPath(path);
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }
}

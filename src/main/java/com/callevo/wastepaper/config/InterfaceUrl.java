package com.callevo.wastepaper.config;

/**
 * The server's base address, a setting: the system property "wastepaper.baseUrl", else this
 * machine, changeable with setBaseUrl.
 */
public class InterfaceUrl {

    private static String baseUrl = System.getProperty("wastepaper.baseUrl", "http://127.0.0.1:8080");

    public static void setBaseUrl(String url) { baseUrl = url; }

    public static String getInterfaceUrl(String path) { return baseUrl + path; }
}

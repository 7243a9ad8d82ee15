/*
 * Maps an upload answer onto a code and a nested UrlBean whose https list holds the returned
 * address, one class for each level of the JSON nesting.
 */
package com.callevo.wastepaper.entity.mine;

import java.util.List;

/** An upload's answer {"code":1,"url":{"https":[url]}}; code 1 = stored. */
public class SavePhotoBean {

    private int code;
    private UrlBean url;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public UrlBean getUrl() { return url; }
    public void setUrl(UrlBean url) { this.url = url; }

    public static class UrlBean {
        private List<String> https;

        public List<String> getHttps() { return https; }
        public void setHttps(List<String> https) { this.https = https; }
    }
}

/*
 * Plain data for one ad: its id, title, picture, link, type and targetId, all strings, each with a
 * getter and a setter. It is Serializable, so an ad can be put in a Bundle or an Intent.
 */
package com.callevo.wastepaper.entity.advertisement;

import java.io.Serializable;

/** One ad of an ad slot: its picture and, when it has one, the link a tap opens. */
public class AdvertisementBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    private String url;
    /**
     * type and targetId are kept as the server's strings, and nothing here reads them.
     */
    private String type;
    private String targetId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
}

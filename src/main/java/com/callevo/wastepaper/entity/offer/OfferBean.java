/*
 * Holds one price offer's title, category, times, visibility status and the text and link used
 * when it is shared, all as plain properties with no logic.
 */
package com.callevo.wastepaper.entity.offer;

import java.io.Serializable;

/** A price offer (行情报价); times in epoch ms, status 1 = shown, otherwise disabled. */
public class OfferBean implements Serializable {

    private String id;
    private String title;
    private String category;
    private long createTime;
    private long updateTime;
    /**
     * An int, so an answer without it parses as 0, which counts as disabled because only 1 means
     * shown.
     */
    private int status;
    /**
     * Share title, text and link are separate from title, so what is shared need not match what
     * the list shows.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getShareContent() { return shareContent; }
    public void setShareContent(String shareContent) { this.shareContent = shareContent; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
}

/*
 * Plain data for a card in a list: ids, avatar, company, name, district, user type, and the supply
 * and demand text. CardDetailBean.DataBean extends this class, so a full card carries all these
 * fields too and inherits Serializable, which lets either one be passed in a Bundle. Nothing is
 * derived or checked here: absent strings stay null and manufactorTop stays false.
 */
package com.callevo.wastepaper.entity.businesscard;

import java.io.Serializable;

/** A user's business card as the card lists show it. */
public class BusinessCardBean implements Serializable {

    private String id;
    /**
     * id and userId are separate fields, so a card's id is not assumed to equal its owner's id.
     */
    private String userId;
    private String avatarUrl;
    private String companyName;
    private String name;
    private String district;
    /**
     * userType stays as the server's string, and nothing here compares it.
     */
    private String userType;
    private String demandInfo;
    private String supplyInfo;
    /** A top manufacturer, listed first and marked on the home page. */
    private boolean manufactorTop;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }
    public String getDemandInfo() { return demandInfo; }
    public void setDemandInfo(String demandInfo) { this.demandInfo = demandInfo; }
    public String getSupplyInfo() { return supplyInfo; }
    public void setSupplyInfo(String supplyInfo) { this.supplyInfo = supplyInfo; }
    public boolean isManufactorTop() { return manufactorTop; }
    public void setManufactorTop(boolean manufactorTop) { this.manufactorTop = manufactorTop; }
}

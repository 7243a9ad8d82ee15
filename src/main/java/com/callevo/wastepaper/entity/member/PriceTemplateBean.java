/*
 * Carries one price template record as plain data: every field is private and reached only through
 * a getter and setter pair, with no validation, no derived values and no links between fields. It
 * implements Serializable, so an instance can be written out and restored with standard Java
 * serialization. Boolean flags use is-prefixed getters and the other fields use get-prefixed ones,
 * which is the JavaBeans naming that reflection-based mappers rely on.
 */
package com.callevo.wastepaper.entity.member;

import java.io.Serializable;

public class PriceTemplateBean implements Serializable {

    private String id;
    /**
     * createTime is held as a String while updateTime below is a long, so the two timestamps need
     * different handling when they are compared or formatted.
     */
    private String createTime;
    private String memberFuseDesc;
    private String memberFuseName;
    /**
     * The numeric publish_man and the text publish_manName are set independently, as are updateMan
     * and updateManName and status and statusDesc, so nothing here keeps such a pair consistent.
     * The underscore name also yields the accessors getPublish_man and setPublish_man, so a
     * name-based mapper sees the property as publish_man.
     */
    private int publish_man;
    private String publish_manName;
    /**
     * Each of price, supply and demand is a flag followed by its own category id string. The class
     * stores both without checking that an id is present when the flag is true or absent when it
     * is false.
     */
    private boolean price;
    private String priceCategoryId;
    private boolean supply;
    private String supplyCategoryId;
    private boolean demand;
    private String demandCategoryId;
    private boolean card;
    private boolean manufactor;
    private boolean client;
    private int status;
    private String statusDesc;
    private int updateMan;
    private String updateManName;
    /**
     * Unset numeric fields, including updateTime, order and cardFreeNum, read as 0, and unset
     * booleans read as false, so a zero or false here cannot be told apart from a value that was
     * never set.
     */
    private long updateTime;
    private int order;
    private int cardFreeNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberFuseDesc() {
        return memberFuseDesc;
    }

    public void setMemberFuseDesc(String memberFuseDesc) {
        this.memberFuseDesc = memberFuseDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public int getPublish_man() {
        return publish_man;
    }

    public void setPublish_man(int publish_man) {
        this.publish_man = publish_man;
    }

    public String getPublish_manName() {
        return publish_manName;
    }

    public void setPublish_manName(String publish_manName) {
        this.publish_manName = publish_manName;
    }

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public String getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(String priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    public boolean isSupply() {
        return supply;
    }

    public void setSupply(boolean supply) {
        this.supply = supply;
    }

    public String getSupplyCategoryId() {
        return supplyCategoryId;
    }

    public void setSupplyCategoryId(String supplyCategoryId) {
        this.supplyCategoryId = supplyCategoryId;
    }

    public boolean isDemand() {
        return demand;
    }

    public void setDemand(boolean demand) {
        this.demand = demand;
    }

    public String getDemandCategoryId() {
        return demandCategoryId;
    }

    public void setDemandCategoryId(String demandCategoryId) {
        this.demandCategoryId = demandCategoryId;
    }

    public boolean isCard() {
        return card;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public boolean isManufactor() {
        return manufactor;
    }

    public void setManufactor(boolean manufactor) {
        this.manufactor = manufactor;
    }

    public boolean isClient() {
        return client;
    }

    public void setClient(boolean client) {
        this.client = client;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(int updateMan) {
        this.updateMan = updateMan;
    }

    public String getUpdateManName() {
        return updateManName;
    }

    public void setUpdateManName(String updateManName) {
        this.updateManName = updateManName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCardFreeNum() {
        return cardFreeNum;
    }

    public void setCardFreeNum(int cardFreeNum) {
        this.cardFreeNum = cardFreeNum;
    }
}

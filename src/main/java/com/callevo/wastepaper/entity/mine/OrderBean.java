/*
 * Carries one order's identity, buyer, duration text and three amounts through plain getters and
 * setters, with no logic of its own; OrderDetailsBean.DataBean extends it to add the detail
 * fields, and being Serializable lets either travel inside an Intent extra.
 */
package com.callevo.wastepaper.entity.mine;

import java.io.Serializable;

/** A membership order (memberTypeDesc) or package order (memberFuseName) as the lists show it. */
public class OrderBean implements Serializable {

    private String id;
    private String orderNo;
    private String memberTypeDesc;
    private String memberFuseName;
    private String userName;
    private String userPhone;
    /**
     * Duration arrives already worded as text, so nothing here works it out from dates.
     */
    private String durationDesc;
    /**
     * The three amounts are primitives, so any the answer leaves out read as 0.0 rather than null;
     * no link among them, such as paidPrice being priceDisc less couponPrice, is enforced in this
     * class.
     */
    private double priceDisc;
    private double couponPrice;
    private double paidPrice;
    /** Epoch ms as text; empty while the order is not confirmed. */
    private String confirmTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getMemberTypeDesc() { return memberTypeDesc; }
    public void setMemberTypeDesc(String memberTypeDesc) { this.memberTypeDesc = memberTypeDesc; }
    public String getMemberFuseName() { return memberFuseName; }
    public void setMemberFuseName(String memberFuseName) { this.memberFuseName = memberFuseName; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getDurationDesc() { return durationDesc; }
    public void setDurationDesc(String durationDesc) { this.durationDesc = durationDesc; }
    public double getPriceDisc() { return priceDisc; }
    public void setPriceDisc(double priceDisc) { this.priceDisc = priceDisc; }
    public double getCouponPrice() { return couponPrice; }
    public void setCouponPrice(double couponPrice) { this.couponPrice = couponPrice; }
    public double getPaidPrice() { return paidPrice; }
    public void setPaidPrice(double paidPrice) { this.paidPrice = paidPrice; }
    public String getConfirmTime() { return confirmTime; }
    public void setConfirmTime(String confirmTime) { this.confirmTime = confirmTime; }
}

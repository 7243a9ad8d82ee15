/*
 * Plain data for one membership as the server lists it. Which fields matter depends on limitType,
 * and the bean itself checks neither times nor counts.
 */
package com.callevo.wastepaper.entity.member;

import java.io.Serializable;

/**
 * One of the user's memberships. limitType "1" limits it by dates (epoch ms), "2" by a number of
 * posts.
 */
public class MyMemberBean implements Serializable {

    private String memberNo;
    private String memberType;
    private String memberTypeDesc;
    /** "1" while the membership is open. */
    private String openStatus;
    private String limitType;
    private long startTime;
    /**
     * For limitType "1", an expireTime below System.currentTimeMillis() has already passed. A
     * 30-day span is 2,592,000,000 ms, which is more than an int can hold, so the field is a long.
     */
    private long expireTime;
    /**
     * For limitType "2" both counts are strings, so any arithmetic needs parsing first:
     * Integer.parseInt("10") - Integer.parseInt("3") gives 7 posts between the total and the
     * remaining count.
     */
    private String totalTimes;
    private String remainTimes;

    public String getMemberNo() { return memberNo; }
    public void setMemberNo(String memberNo) { this.memberNo = memberNo; }
    public String getMemberType() { return memberType; }
    public void setMemberType(String memberType) { this.memberType = memberType; }
    public String getMemberTypeDesc() { return memberTypeDesc; }
    public void setMemberTypeDesc(String memberTypeDesc) { this.memberTypeDesc = memberTypeDesc; }
    public String getOpenStatus() { return openStatus; }
    public void setOpenStatus(String openStatus) { this.openStatus = openStatus; }
    public String getLimitType() { return limitType; }
    public void setLimitType(String limitType) { this.limitType = limitType; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public String getTotalTimes() { return totalTimes; }
    public void setTotalTimes(String totalTimes) { this.totalTimes = totalTimes; }
    public String getRemainTimes() { return remainTimes; }
    public void setRemainTimes(String remainTimes) { this.remainTimes = remainTimes; }
}

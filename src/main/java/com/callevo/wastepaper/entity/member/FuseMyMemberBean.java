/*
 * Plain data for one package membership. Nothing is computed here, and the class is Serializable,
 * so it can be passed in a Bundle.
 */
package com.callevo.wastepaper.entity.member;

import java.io.Serializable;

/** One of the user's package memberships (熔断权益), times in epoch ms. */
public class FuseMyMemberBean implements Serializable {

    private String id;
    private String memberFuseName;
    /** "1" while the membership is open. */
    private String openStatus;
    private long startTime;
    /**
     * Comparing it with System.currentTimeMillis() tells whether the membership has passed. An end
     * one day after the start is 86,400,000 ms later.
     */
    private long expireTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMemberFuseName() { return memberFuseName; }
    public void setMemberFuseName(String memberFuseName) { this.memberFuseName = memberFuseName; }
    public String getOpenStatus() { return openStatus; }
    public void setOpenStatus(String openStatus) { this.openStatus = openStatus; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
}

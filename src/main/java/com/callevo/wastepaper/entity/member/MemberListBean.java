/*
 * Plain data for one plan, shown by MemberPriceViewHolder. duration 30 is shown as "30天", and both
 * prices are printed after ￥.
 */
package com.callevo.wastepaper.entity.member;

import java.io.Serializable;

/** A membership plan; selection is set on the device for the plan picked. */
public class MemberListBean implements Serializable {

    private String id;
    private String desc;
    /**
     * Prices are doubles, so the text always shows at least one decimal; for example, 20 prints as
     * 20.0.
     */
    private double priceDisc;
    private double priceOrig;
    private int duration;
    private int times;
    /**
     * MemberPriceViewHolder reads this flag to set the card's selected state. This class does not
     * keep the other plans unselected.
     */
    private boolean selection;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public double getPriceDisc() { return priceDisc; }
    public void setPriceDisc(double priceDisc) { this.priceDisc = priceDisc; }
    public double getPriceOrig() { return priceOrig; }
    public void setPriceOrig(double priceOrig) { this.priceOrig = priceOrig; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public boolean getSelection() { return selection; }
    public void setSelection(boolean selection) { this.selection = selection; }
}

/*
 * Plain data for one coupon. Values are neither checked nor derived here, and the class is
 * Serializable, so it can go in a Bundle.
 */
package com.callevo.wastepaper.entity.mine;

import java.io.Serializable;

/** A coupon; useStatus 0 = not used yet; selection is set on the device for the coupon picked. */
public class CouponsBean implements Serializable {

    private String id;
    /**
     * A double, so 5 prints as 5.0 when joined into text.
     */
    private double amountOfMoney;
    /** Expiry, epoch ms. */
    private long termOfValidity;
    private int useStatus;
    /**
     * Set only on the device and false until a coupon is picked. Nothing here clears it on other
     * coupons.
     */
    private boolean selection;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public double getAmountOfMoney() { return amountOfMoney; }
    public void setAmountOfMoney(double amountOfMoney) { this.amountOfMoney = amountOfMoney; }
    public long getTermOfValidity() { return termOfValidity; }
    public void setTermOfValidity(long termOfValidity) { this.termOfValidity = termOfValidity; }
    public int getUseStatus() { return useStatus; }
    public void setUseStatus(int useStatus) { this.useStatus = useStatus; }
    public boolean getSelection() { return selection; }
    public void setSelection(boolean selection) { this.selection = selection; }
}

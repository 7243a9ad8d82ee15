/*
 * Gives the full view of one order: the result wrapper's data is a DataBean, which inherits every
 * OrderBean field and adds the limit kind, remaining posts, service text, payment time and coupon
 * flag.
 */
package com.callevo.wastepaper.entity.mine;

import com.callevo.wastepaper.entity.ResultBean;

/** An order in full; travels in an Intent as "orderDetailsBean". */
public class OrderDetailsBean extends ResultBean<OrderDetailsBean.DataBean> {

    public static class DataBean extends OrderBean {
        /** "1" = limited by duration, otherwise by remainTimes posts. */
        private String limitType;
        /**
         * Remaining posts are kept as text, not a number, so no arithmetic is done on them here.
         */
        private String remainTimes;
        private String serviceContent;
        /** Payment time, epoch ms. */
        private long startTime;
        private boolean useCoupons;

        public String getLimitType() { return limitType; }
        public void setLimitType(String limitType) { this.limitType = limitType; }
        public String getRemainTimes() { return remainTimes; }
        public void setRemainTimes(String remainTimes) { this.remainTimes = remainTimes; }
        public String getServiceContent() { return serviceContent; }
        public void setServiceContent(String serviceContent) { this.serviceContent = serviceContent; }
        public long getStartTime() { return startTime; }
        public void setStartTime(long startTime) { this.startTime = startTime; }
        /**
         * Named getUseCoupons rather than isUseCoupons, but still the getter for the boolean
         * useCoupons.
         */
        public boolean getUseCoupons() { return useCoupons; }
        public void setUseCoupons(boolean useCoupons) { this.useCoupons = useCoupons; }
    }
}

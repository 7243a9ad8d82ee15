/*
 * A typed answer whose data holds the system switches, the ad-hiding days, the customer-service
 * phone, and the share title, text and link. The bean only carries values: any field the answer
 * leaves out stays false, 0 or null. DataBean is Serializable, so the settings can be stored or
 * passed in a Bundle.
 */
package com.callevo.wastepaper.entity;

import java.io.Serializable;

/** The app's system settings (/config/system/get), kept in JGApplication. */
public class ConfigSystemBean extends ResultBean<ConfigSystemBean.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * videoModule and adBlockSwitch are plain flags, and both read false when unset.
         */
        private boolean videoModule;
        private boolean adBlockSwitch;
        /** Days a closed home banner stays hidden; 0 means the default. */
        private int adBlockDays;
        /**
         * Kept as a string, so any leading zero or separator in the number stays as given.
         */
        private String customerServicePhone;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;

        public boolean getVideoModule() { return videoModule; }
        public void setVideoModule(boolean videoModule) { this.videoModule = videoModule; }
        public boolean getAdBlockSwitch() { return adBlockSwitch; }
        public void setAdBlockSwitch(boolean adBlockSwitch) { this.adBlockSwitch = adBlockSwitch; }
        public int getAdBlockDays() { return adBlockDays; }
        public void setAdBlockDays(int adBlockDays) { this.adBlockDays = adBlockDays; }
        public String getCustomerServicePhone() { return customerServicePhone; }
        public void setCustomerServicePhone(String customerServicePhone) { this.customerServicePhone = customerServicePhone; }
        public String getShareTitle() { return shareTitle; }
        public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
        public String getShareContent() { return shareContent; }
        public void setShareContent(String shareContent) { this.shareContent = shareContent; }
        public String getShareUrl() { return shareUrl; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    }
}

/*
 * Holds the logged-in user's profile: the result wrapper's data is a Serializable DataBean with
 * contact, company, location, chosen identity, supply and demand text, role and publish right, all
 * as plain properties.
 */
package com.callevo.wastepaper.entity.user;

import com.callevo.wastepaper.entity.ResultBean;

import java.io.Serializable;

/** The logged-in user's profile (/user/userInfo/get). */
public class UserDetailsBean extends ResultBean<UserDetailsBean.DataBean> {

    /**
     * Serializable so the whole profile can be put into a Bundle or Intent.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Kept as a String, so leading zeros and any formatting survive.
         */
        private String phone;
        private String name;
        private String avatarUrl;
        private String companyName;
        /** "province/city/district". */
        private String district;
        /** The identity's name. */
        private String userType;
        /**
         * Company scale and the three free-text fields that follow are stored as given, with no
         * parsing here.
         */
        private String scale;
        private String companyDetails;
        private String demandInfo;
        private String supplyInfo;
        /** "2" = administrator. */
        private String role;
        /** May publish offers. */
        private boolean publish;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getCompanyName() { return companyName; }
        public void setCompanyName(String companyName) { this.companyName = companyName; }
        public String getDistrict() { return district; }
        public void setDistrict(String district) { this.district = district; }
        public String getUserType() { return userType; }
        public void setUserType(String userType) { this.userType = userType; }
        public String getScale() { return scale; }
        public void setScale(String scale) { this.scale = scale; }
        public String getCompanyDetails() { return companyDetails; }
        public void setCompanyDetails(String companyDetails) { this.companyDetails = companyDetails; }
        public String getDemandInfo() { return demandInfo; }
        public void setDemandInfo(String demandInfo) { this.demandInfo = demandInfo; }
        public String getSupplyInfo() { return supplyInfo; }
        public void setSupplyInfo(String supplyInfo) { this.supplyInfo = supplyInfo; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public boolean isPublish() { return publish; }
        public void setPublish(boolean publish) { this.publish = publish; }
    }
}

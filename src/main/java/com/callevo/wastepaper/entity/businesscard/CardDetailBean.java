/*
 * A typed answer whose data is a full card. DataBean adds the phone, main business, pictures and
 * their captions, and the profile and share links to the list fields of BusinessCardBean. It is
 * Serializable through its base, so a DataBean can go into an Intent. The picture lists stay
 * single strings until a caller splits them.
 */
package com.callevo.wastepaper.entity.businesscard;

import com.callevo.wastepaper.entity.ResultBean;

/** A card or manufacturer in full; travels in an Intent as "cardDetailBean". */
public class CardDetailBean extends ResultBean<CardDetailBean.DataBean> {

    public static class DataBean extends BusinessCardBean {
        private String phone;
        private String mainBusiness;
        private String companyPic;
        /** Comma-separated picture URLs. */
        private String adPic;
        /** Comma-separated picture URLs, paired by position with productPicIntroduce. */
        private String productPic;
        /**
         * Read together with productPic. After both are split, the caption at index i goes with
         * the picture at index i, so in "a.jpg,b.jpg" the second caption belongs to b.jpg. The two
         * lists should therefore have the same count.
         */
        private String productPicIntroduce;
        private String companyProfileDetailsUrl;
        private String companyDetails;
        private String manufacturerDetailsShareUrl;

        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getMainBusiness() { return mainBusiness; }
        public void setMainBusiness(String mainBusiness) { this.mainBusiness = mainBusiness; }
        public String getCompanyPic() { return companyPic; }
        public void setCompanyPic(String companyPic) { this.companyPic = companyPic; }
        public String getAdPic() { return adPic; }
        public void setAdPic(String adPic) { this.adPic = adPic; }
        public String getProductPic() { return productPic; }
        public void setProductPic(String productPic) { this.productPic = productPic; }
        public String getProductPicIntroduce() { return productPicIntroduce; }
        public void setProductPicIntroduce(String productPicIntroduce) { this.productPicIntroduce = productPicIntroduce; }
        public String getCompanyProfileDetailsUrl() { return companyProfileDetailsUrl; }
        public void setCompanyProfileDetailsUrl(String companyProfileDetailsUrl) { this.companyProfileDetailsUrl = companyProfileDetailsUrl; }
        public String getCompanyDetails() { return companyDetails; }
        public void setCompanyDetails(String companyDetails) { this.companyDetails = companyDetails; }
        public String getManufacturerDetailsShareUrl() { return manufacturerDetailsShareUrl; }
        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) { this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl; }
    }
}

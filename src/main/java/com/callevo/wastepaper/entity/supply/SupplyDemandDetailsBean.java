/*
 * Gives the full view of one post: the result wrapper's data is a DataBean that inherits every
 * list field of SupplyDemandBean and adds the poster's id, category code, video cover, remark,
 * collect flag and share text.
 */
package com.callevo.wastepaper.entity.supply;

import com.callevo.wastepaper.entity.ResultBean;

/** A post in full (/supply/getDetail); travels in an Intent as "supplyDetailsBean". */
public class SupplyDemandDetailsBean extends ResultBean<SupplyDemandDetailsBean.DataBean> {

    /**
     * Inheriting from the Serializable SupplyDemandBean is what lets this data go into an Intent
     * extra without declaring Serializable itself.
     */
    public static class DataBean extends SupplyDemandBean {
        private String userId;
        private String category;
        private String videoPic;
        private String remark;
        /** Whether the user viewing it has collected it. */
        private boolean collect;
        /**
         * Share title, text and link exist only here, not in the list bean, so sharing a post
         * needs its detail answer.
         */
        private String shareTitle;
        private String shareContent;
        private String shareUrl;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getCategory() { return category; }
        public void setCategory(String category) { this.category = category; }
        public String getVideoPic() { return videoPic; }
        public void setVideoPic(String videoPic) { this.videoPic = videoPic; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public boolean isCollect() { return collect; }
        public void setCollect(boolean collect) { this.collect = collect; }
        public String getShareTitle() { return shareTitle; }
        public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
        public String getShareContent() { return shareContent; }
        public void setShareContent(String shareContent) { this.shareContent = shareContent; }
        public String getShareUrl() { return shareUrl; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    }
}

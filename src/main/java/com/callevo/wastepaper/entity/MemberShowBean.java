package com.callevo.wastepaper.entity;

import java.io.Serializable;

/** Membership display settings (/config/system/get/memberShow). */
public class MemberShowBean extends ResultBean<MemberShowBean.DataBean> {

    public static class DataBean implements Serializable {
        /** Whether supply and demand posts need a membership. */
        private boolean supdemMember;

        public boolean isSupdemMember() { return supdemMember; }
        public void setSupdemMember(boolean supdemMember) { this.supdemMember = supdemMember; }
    }
}

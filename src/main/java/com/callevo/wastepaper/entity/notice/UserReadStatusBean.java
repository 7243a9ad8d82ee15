package com.callevo.wastepaper.entity.notice;

import com.callevo.wastepaper.entity.ResultBean;

import java.io.Serializable;

/** Whether the user has read every system message (/systemMessage/getUserReadStatus). */
public class UserReadStatusBean extends ResultBean<UserReadStatusBean.DataBean> {

    public static class DataBean implements Serializable {
        /** 1 = all read. */
        private int readStatus;

        public int getReadStatus() { return readStatus; }
        public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
    }
}

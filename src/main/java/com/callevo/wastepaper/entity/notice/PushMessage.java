/*
 * Holds four string values of a push notification through plain accessors; nothing is validated or
 * derived.
 */
package com.callevo.wastepaper.entity.notice;

public class PushMessage {

    /**
     * The two underscore-wrapped field names are kept verbatim in their accessors, such as
     * get_ALIYUN_NOTIFICATION_MSG_ID_, so any name-based mapping sees exactly this spelling.
     */
    private String _ALIYUN_NOTIFICATION_MSG_ID_;
    private String _ALIYUN_NOTIFICATION_ID_;
    private String sendType;
    private String sendValue;

    public String getSendValue() {
        return sendValue;
    }

    public void setSendValue(String sendValue) {
        this.sendValue = sendValue;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String get_ALIYUN_NOTIFICATION_MSG_ID_() {
        return _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_MSG_ID_(String _ALIYUN_NOTIFICATION_MSG_ID_) {
        this._ALIYUN_NOTIFICATION_MSG_ID_ = _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }
}

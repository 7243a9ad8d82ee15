package com.callevo.wastepaper.wxapi;

/** What a payment or share in progress is about, set before handing over to WeChat or Alipay. */
public class WXCallBack {

    public static String memberName;
    public static String memberIntroduce;
    public static double memberPrice;
    /** The coupon amount taken off the price. */
    public static double amountOfMoney;
    public static String outTradeNo;
    public static String mark;
    /** The id and module of the item being shared. */
    public static String detailsId;
    public static String moduleType;
}

package com.callevo.wastepaper.entity.member;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of membership plans (/member/model/getList). */
public class MemberPriceListBean extends ResultBean<PageBean<MemberListBean>> {
}

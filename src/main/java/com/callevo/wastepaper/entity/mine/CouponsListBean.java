package com.callevo.wastepaper.entity.mine;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of coupons. */
public class CouponsListBean extends ResultBean<PageBean<CouponsBean>> {
}

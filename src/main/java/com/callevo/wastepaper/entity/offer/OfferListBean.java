package com.callevo.wastepaper.entity.offer;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of offers (/price/getList). */
public class OfferListBean extends ResultBean<PageBean<OfferBean>> {
}

package com.callevo.wastepaper.entity.advertisement;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of ads (/ad/getList). */
public class AdvertisementListBean extends ResultBean<PageBean<AdvertisementBean>> {
}

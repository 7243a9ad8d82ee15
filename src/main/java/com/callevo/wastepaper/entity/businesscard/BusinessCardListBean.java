package com.callevo.wastepaper.entity.businesscard;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of business cards. */
public class BusinessCardListBean extends ResultBean<PageBean<BusinessCardBean>> {
}

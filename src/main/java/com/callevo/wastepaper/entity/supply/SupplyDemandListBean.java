package com.callevo.wastepaper.entity.supply;

import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;

/** A page of posts (/supply/getList). */
public class SupplyDemandListBean extends ResultBean<PageBean<SupplyDemandBean>> {
}

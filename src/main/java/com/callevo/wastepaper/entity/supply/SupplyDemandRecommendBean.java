package com.callevo.wastepaper.entity.supply;

import com.callevo.wastepaper.entity.ResultBean;

import java.util.List;

/** A plain list of posts (latest or recommended). */
public class SupplyDemandRecommendBean extends ResultBean<List<SupplyDemandBean>> {
}

package com.callevo.wastepaper.entity.offer;

import com.callevo.wastepaper.entity.ResultBean;

import java.util.List;

/** The latest offers (/price/getNewPriceList). */
public class LikeOfferBean extends ResultBean<List<OfferBean>> {
}

package com.callevo.wastepaper.entity.mine;

import com.callevo.wastepaper.entity.ResultBean;

/** Whether the user has orders not looked at yet (/mine/getIsOrderNotViewed). */
public class OrderNotViewedBean extends ResultBean<Boolean> {
}

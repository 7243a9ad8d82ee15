package com.callevo.wastepaper.ui.activity.mine;

/**
 * 我的采购: the user's own demand posts ("4").
 */
public class MyDemandListActivity extends MySupplyListActivity {
    {
        title = "我的采购";
        supplyType = "4";
    }
}

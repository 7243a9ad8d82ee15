package com.callevo.wastepaper.ui.activity.mine;

/**
 * 我的收藏: the posts the user collected; reloaded on return, as a post may have been uncollected.
 */
public class MyCollectionActivity extends MySupplyListActivity {
    {
        title = "我的收藏";
        path = "/supply/collect/getList";
        supplyType = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loader.refresh();
    }
}

/*
 * Reuses the web page screen for an offer's detail and adds a share icon to the title bar. The
 * icon forwards the share extras this screen was started with on to ShareActivity.
 */
package com.callevo.wastepaper.ui.activity.offer;

import android.os.Bundle;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.UiManager;

/**
 * 报价详情: the offer's detail page (extra "url") with a share button.
 */
public class OfferDetailsActivity extends MyWebActivity {

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("报价详情")
                .setLeftTextOrImageListener(v -> finish())
                .setRightImageRes1(R.mipmap.icon_manufacturer_share)
                .setRightImage1Listener(v -> share());
    }

    private void share() {
        Bundle bundle = new Bundle();
        bundle.putString("shareType", "1");
        // Passed through unchanged. If shareUrl is missing here, ShareActivity falls back to the
        // config-wide share content.
        bundle.putString("shareTitle", getIntent().getStringExtra("shareTitle"));
        bundle.putString("shareDesc", getIntent().getStringExtra("shareDesc"));
        bundle.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
        // Set as static state on WXCallBack before ShareActivity starts; the share screen itself
        // reads only the three share extras.
        WXCallBack.detailsId = getIntent().getStringExtra("detailsId");
        WXCallBack.moduleType = "2";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }
}

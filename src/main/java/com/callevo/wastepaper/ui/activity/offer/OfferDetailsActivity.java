package com.callevo.wastepaper.ui.activity.offer;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;

/**
 * 报价详情: the offer's detail page (extra "url") with a share button.
 */
public class OfferDetailsActivity extends MyBaseActivity {

    private MyWebView mWebView;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("报价详情")
                .setLeftTextOrImageListener(v -> finish())
                .setRightImageRes1(R.mipmap.icon_manufacturer_share)
                .setRightImage1Listener(v -> share());
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view_offer_detail);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    private void share() {
        Bundle bundle = new Bundle();
        bundle.putString("shareType", "1");
        bundle.putString("shareTitle", getIntent().getStringExtra("shareTitle"));
        bundle.putString("shareDesc", getIntent().getStringExtra("shareDesc"));
        bundle.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
        WXCallBack.detailsId = getIntent().getStringExtra("detailsId");
        WXCallBack.moduleType = "2";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }
}

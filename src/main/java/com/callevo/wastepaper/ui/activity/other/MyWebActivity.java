/*
 * Opens the URL passed in the intent in a web view with JavaScript enabled, under a title taken
 * from another extra. OfferDetailsActivity extends it and replaces only the title bar.
 */
package com.callevo.wastepaper.ui.activity.other;


import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.widget.MyWebView;

/**
 * Shows the page at extra "url" under the title in extra "name".
 */
public class MyWebActivity extends MyBaseActivity {

    private MyWebView mWebView;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view_offer_detail);
        // JavaScript is enabled on the same view that loadUrl uses in initData.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        // The page address comes only from the intent; nothing else is loaded.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's own history first and leaves the screen only when
        // there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

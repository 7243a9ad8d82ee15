/*
 * Shows one news article in a WebView and lets the user share it. initView reads the newsId and
 * shareTitle extras sent by the list screen, and initTitle configures the WebView and the title
 * bar. initData requests the detail; when the code is "000", its data string is loaded into the
 * WebView as a URL. The parsed response is kept in baseBean so the share button can pass the same
 * URL, together with the title and id, on to ShareActivity.
 */
package com.callevo.wastepaper.ui.activity.information;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @category 新闻详情
 */
public class NewsDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_web_view_offer_detail)
    MyWebView mShowDetailWv;

    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;
    String newsId;
    /**
     * Null until a detail response is parsed; share() treats null as nothing loaded yet.
     */
    private BaseBean baseBean;
    String shareTitle;

    @Override
    protected void initView() {
        //获取信息详情id
        newsId = getIntent().getStringExtra("newsId");
        shareTitle = getIntent().getStringExtra("shareTitle");
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);//解决图片不显示
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mShowDetailWv.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mShowDetailWv.setInitialScale(30);
        //设置是否显示缩放按钮，默认false
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        //设置可以被显示的屏幕控制
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        //设置此属性，可任意比例缩放。大视图模式
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        mShowDetailWv.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mShowDetailWv.setHorizontalScrollBarEnabled(false);//去掉滚动条
        //设置可以运行JS
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        //支持缩放，默认为true。是setDisplayZoomControls的前提
        mShowDetailWv.getSettings().setSupportZoom(true);
        //设置出现缩放工具,按住缩放按钮会出现对话框(+-)
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        /* 设置WebView缓存 */
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /* 设置缩放比例 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        // Default zoom follows screen density: a 240 dpi (DENSITY_HIGH) screen gets FAR, a 160 dpi
        // screen gets MEDIUM, and any other density, such as 320 or 480, gets CLOSE.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        //设置编码格式
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
        // Both title images send their clicks to onClick, which tells them apart by view id.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("资讯详情")
                .setRightImageRes1(R.mipmap.icon_manufacturer_share)
                .setRightImage1Listener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //加载内容
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // newsId comes from the intent and is null when the extra was absent.
        map.put("newsId", newsId);
        // userId is read from shared preferences and sent only when it is non-empty.
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            map.put("userId", userId);
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/news/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // baseBean is stored even when the code is not "000"; in that case only
                        // the WebView load is skipped.
                        baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            setWebViewConfig(baseBean.getData());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Views are matched by their title-bar ids: the left image closes the screen and the first
        // right image starts sharing.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview1:
                share();
                break;
        }
    }

    private void share() {
        // 详情尚未加载时无可分享的链接
        if (baseBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The share type and the module type below are both passed as "1".
        bundle.putString("shareType", "1");
        bundle.putString("shareUrl", baseBean.getData());
        bundle.putString("shareTitle", shareTitle);
        // These static fields on WXCallBack are set before ShareActivity starts, and any later
        // share overwrites them.
        WXCallBack.detailsId = newsId;
        WXCallBack.moduleType = "1";
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }


    /**
     * @category 配置webview
     */
    private void setWebViewConfig(String data) {
        // The detail's data string is passed to the WebView unchanged as the URL to load.
        mShowDetailWv.loadUrl(data);
    }

}

/*
 * Shows a manufacturer's detail page built from a CardDetailBean passed in the launching Intent.
 * initView sets up a two-column product grid, reads the bean and calls setView. setView fills each
 * text row and hides any row whose value is empty, then builds the comma-separated ad-picture
 * banner, the product picture grid and the company profile: a WebView page when a URL is given,
 * plain text otherwise. The title bar's back and share icons route through onClick, tapping the
 * phone number opens the dialer, and share hands the record's fields to ShareActivity.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.businesscard.ManufacturerBannerAdapter;
import com.callevo.wastepaper.adapter.businesscard.ManufacturerPictureRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.entity.businesscard.ManufacturerPictureBean;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.utlis.CallPhoneUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Views are bound by ButterKnife from the ids below. The listener methods serve the title bar
 * icons registered in initTitle.
 */
public class PowerfulDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_iv_company_pic)
    ImageView mIvCompanyPic;
    @BindView(R.id.id_iv_manufacturer_head)
    ImageView mIvManufacturerHead;
    @BindView(R.id.id_ll_main_products)
    LinearLayout mLlMainProducts;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.id_tv_telephone)
    TextView mTvTelephone;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_main_products)
    TextView mTvMainProducts;
    @BindView(R.id.id_banner_view_enterprise_map)
    BannerView mBannerViewEnterpriseMap;
    @BindView(R.id.id_rl_enterprise_map)
    LinearLayout mRlEnterpriseMap;
    @BindView(R.id.id_rl_product_pic)
    LinearLayout mRlProductPic;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.id_rl_company_Profile)
    LinearLayout mRlCompanyProfile;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    @BindView(R.id.id_recycler_view_product_pic)
    RecyclerView mRecyclerViewProductPic;
    @BindView(R.id.webview)
    WebView mClauseWebview;
    private ArrayList<TabLayout.Tab> mTabList;
    private String userId;
    /**
     * Whole record from the Intent. data holds its inner payload, which every other method reads
     * from after initView has set it.
     */
    CardDetailBean cardDetailBean;
    private CardDetailBean.DataBean data;

    @Override
    protected int initLayout() {
        // Window flags are added here, before the layout is returned, so the page draws under a
        // translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_powerful_enterprise_details;
    }

    @Override
    protected void initView() {
        // Product pictures are laid out two per row and scroll vertically; the adapter is attached
        // later in setPictureRecyclerAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewProductPic.setLayoutManager(gridLayoutManager);

        // The Intent must carry a serializable "cardDetailBean" extra whose data is present,
        // because setView dereferences data for every field.
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        data = cardDetailBean.getData();
        setView();
    }

    /**
     * Every optional section follows the same pattern: show and fill it when its value is
     * non-empty, otherwise set it GONE so no empty label remains.
     */
    private void setView() {
        if (StringUtils.isNotEmpty(data.getCompanyPic())) {
            ImageLoaderManager.loadImage(mActivity, data.getCompanyPic(), mIvCompanyPic);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_manufacturer_bg_top, mIvCompanyPic);
        }
        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, data.getAvatarUrl(), mIvManufacturerHead, 150);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvManufacturerHead, 150);
        }
        mTvCorporateName.setText(data.getCompanyName());
        mTvTelephone.setText(data.getPhone());
        // Replacing the paint flags with UNDERLINE_TEXT_FLAG styles the number as a tappable link.
        // Anti-aliasing is set again afterwards because setFlags overwrote it.
        mTvTelephone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvTelephone.getPaint().setAntiAlias(true);
        if (StringUtils.isNotEmpty(data.getName())) {
            mTvMemberName.setText(data.getName() + "");
            mTvMemberName.setVisibility(View.VISIBLE);
        } else {
            mTvMemberName.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(data.getUserType())) {
            mTvIdentity.setText(data.getUserType() + "");
            mLlIdentity.setVisibility(View.VISIBLE);
        } else {
            mLlIdentity.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(data.getDistrict())) {
            mTvAddress.setText(data.getDistrict() + "");
            mLlAddress.setVisibility(View.VISIBLE);
        } else {
            mLlAddress.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(data.getMainBusiness())) {
            mTvMainProducts.setText(data.getMainBusiness());
            mLlMainProducts.setVisibility(View.VISIBLE);
        } else {
            mLlMainProducts.setVisibility(View.GONE);
        }
        // adPic and split are stored in fields because setBannerAdapter reads split. It must be
        // assigned here before that call.
        adPic = data.getAdPic();
        if (StringUtils.isNotEmpty(adPic)) {
            split = adPic.split(",");
            setBannerAdapter();
        } else {
            mBannerViewEnterpriseMap.setVisibility(View.GONE);
            mRlEnterpriseMap.setVisibility(View.GONE);
        }
        setProductPicture();
        // A profile URL takes precedence over the plain-text details, and each branch hides the
        // other view. When neither is present, the whole profile block is hidden.
        if (StringUtils.isNotEmpty(data.getCompanyProfileDetailsUrl())) {
            mTvCompanyDetails.setVisibility(View.GONE);
            setEnterpriseIntroduction();
        } else if (StringUtils.isNotEmpty(data.getCompanyDetails())) {
            mClauseWebview.setVisibility(View.GONE);
            mTvCompanyDetails.setText(data.getCompanyDetails());
        } else {
            mRlCompanyProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Banner image URLs from splitting adPic on commas. The array is passed to
     * ManufacturerBannerAdapter as is.
     */
    private Object[] split;
    private String adPic;

    /**
     * Exceptions from the banner setup are caught and printed, so a bad banner never stops the
     * rest of setView.
     */
    private void setBannerAdapter() {
        try {
            // A non-empty adPic can still split to zero items. For example ",," yields an empty
            // array because trailing empty strings are dropped, so this branch hides the banner.
            if (split.length > 0) {
                ManufacturerBannerAdapter mManufacturerBannerAdapter = new ManufacturerBannerAdapter(mActivity, split);
                // The banner is given a scroll duration of 3000 before start() begins cycling
                // through the images.
                mBannerViewEnterpriseMap.setScrollDuration(3000);
                mBannerViewEnterpriseMap.setAdapter(mManufacturerBannerAdapter);
                mBannerViewEnterpriseMap.start();
                mBannerViewEnterpriseMap.setVisibility(View.VISIBLE);
                mRlEnterpriseMap.setVisibility(View.VISIBLE);
            } else {
                mBannerViewEnterpriseMap.setVisibility(View.GONE);
                mRlEnterpriseMap.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTitle() {
        // Both icons use this activity as their listener, so their clicks arrive in onClick by
        // view id.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("厂家详情")
                .setRightImageRes1(R.mipmap.icon_manufacturer_share)
                .setRightImage1Listener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * The picture section is shown only when productPic has text. Descriptions are optional and
     * passed through as they are.
     */
    private void setProductPicture() {
        if (StringUtils.isNotEmpty(data.getProductPic())) {
            setPictureRecyclerAdapter(data.getProductPic(), data.getProductPicIntroduce());
            mRlProductPic.setVisibility(View.VISIBLE);
        } else {
            mRlProductPic.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the WebView for a page sized to the screen, with zoom, JavaScript and no cache,
     * then loads the profile URL.
     */
    private void setEnterpriseIntroduction() {
        mClauseWebview.getSettings().setLoadWithOverviewMode(true);
        mClauseWebview.getSettings().setUseWideViewPort(true);
        mClauseWebview.getSettings().setDomStorageEnabled(true);
        mClauseWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mClauseWebview.getSettings().setDisplayZoomControls(false);

        mClauseWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mClauseWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(
                true); // 支持通过JS打开新窗口
        mClauseWebview.getSettings().setJavaScriptEnabled(true);
        mClauseWebview.getSettings().setSupportZoom(true); // 支持缩放
        mClauseWebview.getSettings().setBuiltInZoomControls(true);
        mClauseWebview.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        mClauseWebview.getSettings().setBlockNetworkImage(false);

        // 支持https

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mClauseWebview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // An initial scale of 30 starts the page at 30 percent.
        mClauseWebview.setInitialScale(30);
        //动态获取dpi,根据dpi不同设置不同缩放避免字体过大
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mDensity = dm.densityDpi;
        // Screen density picks the default zoom: high density uses FAR, medium uses MEDIUM, and
        // every other density falls to CLOSE.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {   //可以通过 debug 看到 mDensity 的值，来针对性的调试
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mClauseWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mClauseWebview.loadUrl(data.getCompanyProfileDetailsUrl());
        LogUtils.d(data.getCompanyProfileDetailsUrl());

        // The client is set after loadUrl but still handles navigations the page makes later, such
        // as tapping a phone link.
        mClauseWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A WebView cannot load tel: links itself, so they open the system dialer with the
                // number, and returning true stops the WebView from trying.
                if (url.startsWith("tel:")) {
                    //解决办法是用一个Intent对象携带一个动作ACTION_DIAL和一个电话号码的Uri
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    // The current page is reloaded after handing off to the dialer.
                    view.reload();
                    return true;
                }
                // Returning false lets the WebView load every non-tel URL itself.
                return false;
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(url);
            }
        });
    }

    /**
     * Picture URLs and descriptions are matched by index after splitting both on commas. The
     * picture list decides how many grid items there are.
     */
    private void setPictureRecyclerAdapter(String productPic, String productDes) {
        //分割上传的图片，得到一个字符串列表
        List<String> productPicUrlList = Arrays.asList(productPic.split(","));
        // An empty description string becomes an empty list rather than splitting to a single
        // empty entry.
        List<String> productPicDesList = Arrays.asList(StringUtils.isEmpty(productDes) ? new String[0] : productDes.split(","));
        // The URL list is copied, empty entries included, so positions passed to ImagePreActivity
        // line up with the grid items. It is final so the click listener can use it.
        final ArrayList<String> pictureUrlList = new ArrayList<>(productPicUrlList);
        List<ManufacturerPictureBean> pictureBeanList = new ArrayList<>();
        for (int i = 0; i < productPicUrlList.size(); i++) {
            ManufacturerPictureBean manufacturerPictureBean = new ManufacturerPictureBean();
            // When there are fewer descriptions than pictures, get(i) throws. For example, with
            // pictures "a,b,c" and descriptions "x", items 1 and 2 keep their pic, but their text
            // is never set.
            try {
                if (StringUtils.isNotEmpty(productPicUrlList.get(i))) {
                    manufacturerPictureBean.setPic(productPicUrlList.get(i));
                } else {
                    manufacturerPictureBean.setPic("");
                }
                if (StringUtils.isNotEmpty(productPicDesList.get(i))) {
                    manufacturerPictureBean.setText(productPicDesList.get(i));
                } else {
                    manufacturerPictureBean.setText("");
                }
            } catch (Exception e) {
                // The bean is still added after a caught exception, so the grid keeps one item per
                // picture.
                e.printStackTrace();
            }
            pictureBeanList.add(manufacturerPictureBean);
        }
        ManufacturerPictureRecyclerAdapter productPictureRecyclerAdapter = new ManufacturerPictureRecyclerAdapter(mActivity, pictureBeanList);
        mRecyclerViewProductPic.setAdapter(productPictureRecyclerAdapter);
        // A tap opens the full-screen preview with the tapped position and the whole URL list.
        productPictureRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", position);
                bundle.putStringArrayList("imageList", pictureUrlList);
                UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * Both the phone row and the number text dial the same number from data.
     */
    @OnClick({R.id.id_ll_telephone, R.id.id_tv_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_telephone:
            case R.id.id_tv_telephone:
                CallPhoneUtils.DIALPhone(mActivity, data.getPhone());
                break;
        }
    }

    /**
     * Builds the share bundle from the record. WXCallBack's static detailsId and moduleType are
     * set before ShareActivity starts, so they carry this record's values while the share screen
     * is open.
     */
    private void share() {
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", data.getCompanyName());
        bundle.putString("shareDesc", data.getMainBusiness());
        bundle.putString("shareType", "1");
        bundle.putString("shareUrl", data.getManufacturerDetailsShareUrl());
        WXCallBack.detailsId = data.getId();
        WXCallBack.moduleType = "13";
        UiManager.startActivity(PowerfulDetailsActivity.this, ShareActivity.class, bundle);
    }

    /**
     * Handles the title bar icons: the left image closes the page and the first right image opens
     * sharing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview1:
                share();
                break;
        }
    }
}

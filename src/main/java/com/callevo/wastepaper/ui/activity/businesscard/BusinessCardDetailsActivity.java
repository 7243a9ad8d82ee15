/*
 * Shows a business card detail screen. The header is filled once from a CardDetailBean passed in
 * the launching Intent. Below it, a TabLayout and a ViewPager switch between a supply fragment and
 * a demand fragment, and both fragments receive the userId extra. initTitle puts the tab titles
 * into mTitleDatas, initData turns them into tabs paired by index with the fragments, and
 * initListener keeps tab and page selection in step in both directions.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.ui.fragment.card.CardDemandFragment;
import com.callevo.wastepaper.ui.fragment.card.CardSupplyFragment;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子名片-详情
 */
public class BusinessCardDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_user_type)
    TextView mTvUserType;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_ll_supply_demand)
    LinearLayout mLlSupplyDemand;
    @BindView(R.id.id_tv_supply)
    TextView mTvSupply;
    @BindView(R.id.id_tv_demand)
    TextView mTvDemand;
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tab_classification)
    TabLayout mTabClassification;
    @BindView(R.id.tvGoPhone)
    TextView tvGoPhone;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;

    /**
     * Index i in this list, in mTabList and in fragments must refer to the same tab, because tab
     * clicks are mapped back to pages by looking up the tab text here.
     */
    List<String> mTitleDatas = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private ArrayList<TabLayout.Tab> mTabList;
    CardDetailBean cardDetailBean;
    private String userId;


    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        // setBusinessCardDetails needs a non-null bean whose getData() is also non-null; otherwise
        // it throws a NullPointerException.
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        setBusinessCardDetails(cardDetailBean);
    }

    /**
     * 用户信息
     */
    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        CardDetailBean.DataBean mDataBean = cardDetailBean.getData();
        // A non-empty avatar URL is loaded as a rounded image. An empty or null one falls back to
        // the bundled share logo, passed with the same 150 argument.
        if (StringUtils.isNotEmpty(mDataBean.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, mDataBean.getAvatarUrl(), mIvHeadPortrait, 150);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait, 150);
        }
        // The lambda captures mDataBean, so the number dialled is whatever getPhone() returns at
        // click time.
        tvGoPhone.setOnClickListener(v -> CallPhoneUtils.DIALPhone(mActivity, mDataBean.getPhone()));
        mTvCompanyName.setText(mDataBean.getCompanyName());
        mTvName.setText(mDataBean.getName());
        mTvUserType.setText(mDataBean.getUserType());
        mTvAddress.setText(mDataBean.getDistrict());
        String phoneMsg = String.valueOf(mDataBean.getPhone());
        mTvPhone.setText(phoneMsg);
        // Each info line gets a colored bracketed label prefixed as HTML, which Html.fromHtml
        // renders; an empty value hides its row instead.
        if (StringUtils.isNotEmpty(mDataBean.getDemandInfo())) {
            String str = "<font color=\"#2D70F3\">【采购】</font>" + mDataBean.getDemandInfo();
            mTvDemand.setText(Html.fromHtml(str));
            mTvDemand.setVisibility(View.VISIBLE);
        } else {
            mTvDemand.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(mDataBean.getSupplyInfo())) {
            String str = "<font color=\"#2D70F3\">【供应】</font>" + mDataBean.getSupplyInfo();
            mTvSupply.setText(Html.fromHtml(str));
            mTvSupply.setVisibility(View.VISIBLE);
        } else {
            mTvSupply.setVisibility(View.GONE);
        }

        // The container is shown when at least one of the two rows is shown. For example, an empty
        // supply and a non-empty demand leave demand visible, supply gone and the container
        // visible.
        if (StringUtils.isNotEmpty(mDataBean.getSupplyInfo()) || StringUtils.isNotEmpty(mDataBean.getDemandInfo())) {
            mLlSupplyDemand.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemand.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业广场")
                .setLeftTextOrImageListener(this);
        // The titles are added here rather than in initData, so this method has to run before
        // initData. Otherwise the tab loop there adds nothing and mTabList.get(0) throws.
        mTitleDatas.add("供应");
        mTitleDatas.add("采购");
    }


    @Override
    protected void initData() {
        mTabList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));
        }
        // Fragment order matches title order: index 0 is supply and index 1 is demand.
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        setTabFragmentPagerAdapter();
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        mTabClassification.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);
    }

    /**
     * 适配器
     */
    private void setTabFragmentPagerAdapter() {
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping selects the matching tab, which fires onTabSelected. Its setCurrentItem
            // points at the page already shown, so the two listeners settle after one round.
            @Override
            public void onPageSelected(int position) {
                //选中tab
                mTabClassification.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page index is recovered from the tab text with indexOf. Two tabs with the
                // same text would both map to the first match, and a text that is not in
                // mTitleDatas gives -1.
                String str = tab.getText().toString();
                mViewPager.setCurrentItem(mTitleDatas.indexOf(str));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only the title bar's left button is registered with this listener here, so any click that
     * reaches it closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}

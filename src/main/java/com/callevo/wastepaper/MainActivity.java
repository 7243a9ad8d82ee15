/*
 * Hosts the five-tab main screen: a ViewPager of fragments whose bottom-bar icons and labels are
 * kept in step through radioGroupShow, whether the change comes from a swipe, a tab click, the
 * back key or a MinaSwitchFragmentBus event. On creation it starts a version check and loads the
 * member display config, and for a logged-in user it may show a one-time dialog. On each resume,
 * after a login check, it asks the server for unviewed coupons and orders, and shows dialogs that
 * lead to their list screens. A slide-up release panel opens through inAnimator and closes through
 * outAnimation, and the animationShow flag is shared by the cancel button, the release buttons and
 * back handling. EventBus subscribers update the unread badge and refresh or clear the statically
 * held user details.
 */
package com.callevo.wastepaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.AdministratorsBus;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.bus.MinaSwitchFragmentBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.MemberShowBean;
import com.callevo.wastepaper.entity.member.FuseMyMemberBean;
import com.callevo.wastepaper.entity.member.FuseMyMemberListBean;
import com.callevo.wastepaper.entity.mine.CouponsListBean;
import com.callevo.wastepaper.entity.mine.OrderNotViewedBean;
import com.callevo.wastepaper.entity.user.UserDetailsBean;
import com.callevo.wastepaper.ui.activity.mine.CouponsListActivity;
import com.callevo.wastepaper.ui.activity.mine.MemberOrderListActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandReleaseActivity;
import com.callevo.wastepaper.ui.fragment.mine.HomePageFragment;
import com.callevo.wastepaper.ui.fragment.mine.InformationFragment;
import com.callevo.wastepaper.ui.fragment.mine.MineFragment;
import com.callevo.wastepaper.ui.fragment.mine.OfferFragment;
import com.callevo.wastepaper.ui.fragment.mine.SupplyDemandFragment;
import com.callevo.wastepaper.utlis.AnimationUtils;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.ThreadUtil;
import com.callevo.wastepaper.utlis.UpdateManagerUtils;
import com.callevo.wastepaper.video.activity.VideoReleaseActivity;
import com.callevo.wastepaper.view.dialog.OrderConfirmationDialog;
import com.callevo.wastepaper.view.dialog.ReceiveCouponsDialog;
import com.callevo.wastepaper.view.dialog.TrialMemberDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {


    /**
     * Views bound by ButterKnife from R.layout.activity_main; the five icon and label pairs below
     * form the bottom tab bar that changingState and radioGroupShow restyle.
     */
    @BindView(R.id.id_vp_fragment)
    ViewPager mVpFragment;
    @BindView(R.id.id_rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.id_ll_release)
    LinearLayout mLlRelease;
    /**
     * Badge shown by setUnReadMsg for a positive count and hidden again whenever tab 4 is
     * selected.
     */
    @BindView(R.id.unread_address_number)
    TextView mUnreadAddressNumber;
    @BindView(R.id.id_iv_offer)
    ImageView mIvOffer;
    @BindView(R.id.id_tv_offer)
    TextView mTvOffer;
    @BindView(R.id.id_iv_supply_demand)
    ImageView mIvSupplyDemand;
    @BindView(R.id.id_tv_supply_demand)
    TextView mTvSupplyDemand;
    @BindView(R.id.id_iv_home_page)
    ImageView mIvHomePage;
    @BindView(R.id.id_tv_home_page)
    TextView mTvHomePage;
    @BindView(R.id.id_iv_information)
    ImageView mIvInformation;
    @BindView(R.id.id_tv_information)
    TextView mTvInformation;
    @BindView(R.id.id_iv_mine)
    ImageView mIvMine;
    @BindView(R.id.id_tv_mine)
    TextView mTvMine;
    /**
     * Video release entry, whose visibility follows the system config's video module flag in
     * initView.
     */
    @BindView(R.id.id_ll_release_video)
    LinearLayout mLlVideo;
    TabFragmentPagerAdapter tabFragmentPagerAdapter;
    /**
     * Filled in initData; its order fixes the tab indexes used by radioGroupShow, the click
     * handlers and onEvent: 0 offer, 1 supply/demand, 2 home, 3 information, 4 mine.
     */
    ArrayList<Fragment> fragmentArrayList;
    private int rgShow;
    private long firstTime = 0;
    /**
     * Static, so one value is shared by every MainActivity instance and is readable through the
     * public getter. It is null until setInfo succeeds, and a LoginInBus value of 2 resets it to
     * null.
     */
    private static UserDetailsBean userTypeBean;

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        MainActivity.userTypeBean = userTypeBean;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean registerEventBus() {
        // Opts in to EventBus registration, which the @Subscribe methods below rely on to receive
        // events.
        return true;
    }

    @Override
    protected void initView() {
        //最新版本获取
        UpdateManagerUtils manager = new UpdateManagerUtils(mActivity, 0);
        manager.Update();
        //获取会员信息
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getMemberData();
        }
        // Reads the video module switch through a chain with no null checks, so the system config
        // must already be loaded when this activity is created.
        if(JGApplication.getConfigSystem().getData().getVideoModule()){
            mLlVideo.setVisibility(View.VISIBLE);
        }else {
            mLlVideo.setVisibility(View.GONE);
        }
        // The member display config is fetched whether or not the user is logged in, and no
        // Authorization header is sent with it.
        loadData();

    }

    /**
     * Fetches the member display config and stores it in JGApplication, together with a "true" or
     * "false" string copy of its supply/demand member flag. A network error, or any code other
     * than "000", only logs and leaves the stored values as they were.
     */
    private void loadData() {
        final RequestCall call = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员配置" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员配置" + response);
                MemberShowBean memberShowBean = JSON.parseObject(response, MemberShowBean.class);
                if ("000".equals(memberShowBean.getCode())) {
                    JGApplication.setMemberShowBean(memberShowBean);
                    if (memberShowBean.getData().isSupdemMember()) {
                        JGApplication.setMemberSupplyDemand("true");
                    } else {
                        JGApplication.setMemberSupplyDemand("false");
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new OfferFragment());
        fragmentArrayList.add(new SupplyDemandFragment());
        fragmentArrayList.add(new HomePageFragment());
        fragmentArrayList.add(new InformationFragment());
        fragmentArrayList.add(new MineFragment());
        //创建适配器
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentArrayList);
        //设置适配器
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        // Starts on the home tab. The bar is styled directly, so it matches tab 2 whether or not
        // onPageSelected fires for this first selection.
        radioGroupShow(2);
        mVpFragment.setCurrentItem(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the coupon and order dialogs can appear again each time
        // the screen returns while the server still reports unviewed items. Any exception from
        // these checks is printed and swallowed, so resuming continues.
        try {
            //再次判断登陆
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                setReceiveCoupons();
                setOrderConfirmation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the trial-member dialog at most once per stored flag. If "isTrialMember", read through
     * SPUtils, is already true, the method returns before any request is made.
     */
    private void getMemberData() {
        //首先判断本地的缓存标志是否为空 如果为空则显示弹窗
        boolean state = (boolean) SPUtils.get(mActivity, "isTrialMember", false);
        if (state) {
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FuseMyMemberListBean fuseMyMemberListBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        if ("000".equals(fuseMyMemberListBean.getCode())) {
                            List<FuseMyMemberBean> member = fuseMyMemberListBean.getData();
                            // Each entry whose name equals the literal checked below opens its own
                            // dialog, so several matching entries would each show one.
                            for (FuseMyMemberBean fuseMemberBean : member) {
                                if ("体验会员".equals(fuseMemberBean.getMemberFuseName())) {
                                    long startTime = fuseMemberBean.getStartTime();
                                    long endTime = fuseMemberBean.getExpireTime();
                                    // The day count is the expire time minus the start time in
                                    // milliseconds, divided by 86,400,000 and truncated. For
                                    // example, a span of 259,200,000 ms gives 3, and a span of two
                                    // and a half days gives 2.
                                    int nowDays = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
                                    setTrialMemberDialog(nowDays + "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets the "isTrialMember" flag right after showing the dialog, which makes later
     * getMemberData calls return early.
     */
    private void setTrialMemberDialog(String nowDays) {
        TrialMemberDialog trialMemberDialog = new TrialMemberDialog(mActivity);
        trialMemberDialog.setContentTxt(nowDays);
        trialMemberDialog.show();
        SPUtils.put(mActivity, "isTrialMember", true);
    }


    //查询是否有未查看订单
    private void setOrderConfirmation() {
        final RequestCall call = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("未查看订单列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("未查看订单列表" + response);
                OrderNotViewedBean orderNotViewedBean = JSON.parseObject(response, OrderNotViewedBean.class);
                // The order dialog appears only when the server returns "000" and true.
                if ("000".equals(orderNotViewedBean.getCode()) && orderNotViewedBean.getData()) {
                    OrderConfirmationDialog dialog = new OrderConfirmationDialog(mActivity);
                    // The sure button dismisses the dialog and opens MemberOrderListActivity;
                    // closing it any other way does nothing further here.
                    dialog.setOnSureButtonClickListener(dialog1 -> {
                        dialog1.dismiss();
                        Intent intent = new Intent(mActivity, MemberOrderListActivity.class);
                        startActivity(intent);
                    });
                    dialog.show();
                }
            }
        });
    }

    //未查看优惠券列表
    private void setReceiveCoupons() {
        // Asks for page 0 with size 20 and useStatus "1", all sent as query parameters of the GET
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("size", "20");
        map.put("page", "0");
        map.put("useStatus", "1");
        LogUtils.i(map.toString());
        final RequestCall call = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("未查看优惠券列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("未查看优惠券列表" + response);
                CouponsListBean couponsListBean = JSON.parseObject(response, CouponsListBean.class);
                // Any code other than "000" ends here with no dialog.
                if (!"000".equals(couponsListBean.getCode())) {
                    return;
                }
                List content = couponsListBean.getData().getContent();
                // An empty content list shows nothing. Otherwise the raw list goes to the dialog,
                // and its sure button dismisses the dialog and opens CouponsListActivity.
                if (content.size() > 0) {
                    ReceiveCouponsDialog dialog = new ReceiveCouponsDialog(mActivity);
                    dialog.setCouponsBeanList(content);
                    dialog.setOnSureButtonClickListener(dialog1 -> {
                        dialog1.dismiss();
                        Intent intent = new Intent(mActivity, CouponsListActivity.class);
                        startActivity(intent);
                    });
                    dialog.show();
                }
            }
        });
    }


    @Override
    protected void initListener() {
        // Swipes reach radioGroupShow through onPageSelected, which keeps the bar in step with the
        // visible page.
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                radioGroupShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Resets all five tabs to the inactive look, then highlights only the tab at position. A
     * position outside 0 to 4 leaves every tab inactive.
     */
    private void radioGroupShow(int position) {
        LogUtils.i("TAG=" + position);
        changingState();
        switch (position) {
            case 0:
                mIvOffer.setImageResource(R.mipmap.icon_true_offer);
                mTvOffer.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvSupplyDemand.setImageResource(R.mipmap.icon_true_supply_demand);
                mTvSupplyDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
                mTvHomePage.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                mIvInformation.setImageResource(R.mipmap.icon_true_information);
                mTvInformation.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                mIvMine.setImageResource(R.mipmap.icon_true_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));

                //我的点了以后就会把信息设置读取
                if (mUnreadAddressNumber != null) {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }

                break;
            default:
                break;

        }
    }

    /**
     * Applies the false icon and the main_false colour to every tab; radioGroupShow builds its
     * highlight on this baseline.
     */
    private void changingState() {
        mIvHomePage.setImageResource(R.mipmap.icon_false_home_page);
        mIvInformation.setImageResource(R.mipmap.icon_false_information);
        mIvSupplyDemand.setImageResource(R.mipmap.icon_false_supply_demand);
        mIvOffer.setImageResource(R.mipmap.icon_false_offer);
        mIvMine.setImageResource(R.mipmap.icon_false_mine);
        mTvHomePage.setTextColor(getResources().getColor(R.color.main_false));
        mTvOffer.setTextColor(getResources().getColor(R.color.main_false));
        mTvInformation.setTextColor(getResources().getColor(R.color.main_false));
        mTvSupplyDemand.setTextColor(getResources().getColor(R.color.main_false));
        mTvMine.setTextColor(getResources().getColor(R.color.main_false));
    }

    /**
     * True while the release panel is open. inAnimator sets it, and outAnimation clears it at its
     * start. onBackPressed reads it, and so does the delayed hide in outAnimation.
     */
    boolean animationShow;

    @OnClick({R.id.id_ll_home_page, R.id.id_ll_information, R.id.id_ll_mine,
            R.id.id_ll_offer, R.id.id_btn_cancel, R.id.id_ll_supply_demand,
            R.id.id_ll_release_demand, R.id.id_ll_release_video,
            R.id.id_ll_release_supply})
    public void onViewClicked(View view) {
        // Tab clicks style the bar directly as well as changing the page, because ViewPager fires
        // no selection callback when the clicked page is already current.
        switch (view.getId()) {
            case R.id.id_btn_cancel:
                outAnimation();
                break;
            case R.id.id_ll_home_page:
                LogUtils.i("id_ll_home_page");
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                break;
            case R.id.id_ll_information:
                LogUtils.i("id_ll_offer");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                // Posts an AdministratorsBus event to any registered subscribers; choosing the
                // mine tab does the same.
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(4);
                mVpFragment.setCurrentItem(4);
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_offer:
                LogUtils.i("id_ll_seek");
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                break;
            case R.id.id_ll_release_demand:
                // Each release action must pass the login check and then
                // CheckLoginDialog.isTheDataPerfect. Failing either one returns with the panel
                // still open.
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Demand and supply releases open the same activity and differ only in the
                // supplyType string put in the bundle: "4" here and "2" below.
                bundle.putString("supplyType", "4");
                UiManager.startActivity(this, SupplyDemandReleaseActivity.class, bundle);
                // The panel closes only after the release screen has been started.
                outAnimation();
                break;
            case R.id.id_ll_release_supply:
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("supplyType", "2");
                UiManager.startActivity(this, SupplyDemandReleaseActivity.class, bundle);
                outAnimation();
                break;
            case R.id.id_ll_release_video:
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(this, VideoReleaseActivity.class);
                outAnimation();
                break;
            case R.id.id_ll_supply_demand:
                LogUtils.i("id_ll_seek");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                break;
            default:
                break;

        }
    }

    /**
     * Opens the release panel. It makes the container visible, slides mLlRelease in over 500 ms at
     * constant speed, and sets animationShow so that cancel, back and the release buttons can
     * close it.
     */
    public void inAnimator() {
        mRlMain.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.inFromBottomAnimation(this);
        mLlRelease.setAnimation(animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.start();
        animationShow = true;
    }

    private void outAnimation() {
        // Because of the flag check, a second call while the panel is closing, or a call while it
        // is already shut, does nothing.
        if (animationShow) {
            animationShow = false;
            Animation animation = AnimationUtils.outToBottomAnimation(this);
            mLlRelease.setAnimation(animation);
            animation.setInterpolator(new LinearInterpolator());
            long duration = 500;
            animation.setDuration(duration);
            // Without fill-after, the view returns to its laid-out position when the animation
            // ends; the delayed visibility change below keeps the panel from showing there again.
            animation.setFillAfter(false);
            animation.start();
            // The container is hidden once the exit animation has run, unless the panel was opened again.
            mRlMain.postDelayed(() -> mRlMain.setVisibility(animationShow ? View.VISIBLE : View.GONE), duration);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open release panel, and only leaves the activity when the panel is
        // already shut.
        if (animationShow) {
            outAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any tab other than home, back jumps to tab 2 without a smooth scroll. It then returns
        // false without calling the superclass, so this key press is not passed on to the default
        // handling from here. On the home tab it falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVpFragment.getCurrentItem() != 2) {
                mVpFragment.setCurrentItem(2, false);
                return false;
            }
            System.gc();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUnReadMsg(Integer count) {
        ThreadUtil.runInUiThread(() -> {
            if (mUnreadAddressNumber != null) {
                if (count > 0) {
                    mUnreadAddressNumber.setVisibility(View.VISIBLE);
                } else {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        // 1 (login) and 3 (profile saved) reload the user details. 2 clears them.
        switch (bus.getLogin()) {
            case 1:
            case 3:
                setInfo();
                break;
            case 2:
                setUserTypeBean(null);
                break;
            default:
                break;
        }
    }

    /**
     * Posts an empty form to the user-info endpoint with the token header. Only a "000" response
     * replaces the static user details, so on an error or any other code the previous value,
     * possibly null, stays.
     */
    private void setInfo() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"));
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            setUserTypeBean(userDetailsBean);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus bus) {
        // Lets any poster of MinaSwitchFragmentBus switch tabs: type 1 opens tab 1 and type 3
        // opens tab 0, and every other type is ignored.
        switch (bus.getType()) {
            case 1:
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                break;
            case 3:
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                break;
            default:
                break;
        }

    }
}

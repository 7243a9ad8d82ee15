/*
 * Shows the user's profile page: avatar, company, phone, name, the membership grade with its term
 * or usage counts, the app version, and a set of entries that open other screens. setInfo is the
 * central refresh. initData, onResume and login events call it. It draws cached user data from
 * MainActivity or fetches that data, then requests two membership lists. Both list callbacks write
 * to shared fields and then call setMemberProgress, so the open/closed membership panel is rebuilt
 * after each response, whichever arrives first. Logout events reset the views, stored preferences
 * and push binding, and most taps pass a double-click guard and a login check before starting an
 * activity.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.bus.AdministratorsBus;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.config.PushFactory;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.entity.member.FuseMyMemberBean;
import com.callevo.wastepaper.entity.member.FuseMyMemberListBean;
import com.callevo.wastepaper.entity.member.MyMemberBean;
import com.callevo.wastepaper.entity.member.MyMemberListBean;
import com.callevo.wastepaper.entity.user.UserDetailsBean;
import com.callevo.wastepaper.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.wastepaper.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberActivity;
import com.callevo.wastepaper.ui.activity.mine.AdministratorsActivity;
import com.callevo.wastepaper.ui.activity.mine.CouponsListActivity;
import com.callevo.wastepaper.ui.activity.mine.CustomerServiceActivity;
import com.callevo.wastepaper.ui.activity.mine.MemberOrderListActivity;
import com.callevo.wastepaper.ui.activity.mine.MyCollectionActivity;
import com.callevo.wastepaper.ui.activity.mine.MyDemandListActivity;
import com.callevo.wastepaper.ui.activity.mine.MySupplyListActivity;
import com.callevo.wastepaper.ui.activity.mine.NoticeActivity;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.setup.SetUpActivity;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.callevo.wastepaper.ui.activity.user.PersonalInfoActivity;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.video.activity.MyVideoActivity;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的
 */
public class MineFragment extends BaseFragment {

    /**
     * These views are injected by ButterKnife from the layout returned by initLayout, so every id
     * bound here must exist in that layout.
     */
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_usern_ame)
    TextView mTvUsernAme;
    @BindView(R.id.id_tv_my_custom_set_loginout)
    TextView mTvLoginOut;
    @BindView(R.id.id_tv_me_phone)
    TextView mPhoneTv;
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;
    @BindView(R.id.fragment_me_starttime_tv)
    TextView mStartTv;
    @BindView(R.id.fragment_me_endtime_tv)
    TextView mEndTv;
    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_tv_mine_introduction)
    TextView mIntroductionTv;
    @BindView(R.id.id_ll_open)
    RelativeLayout mLlOpen;
    @BindView(R.id.id_ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.id_rl_my_administrators)
    LinearLayout mRlMyAdministrators;

    /**
     * Holds the latest list from /mine/getMemberList. It is replaced only when a response has code
     * "000" and non-null data, so a response with null data leaves the previous entries in place
     * for setMemberProgress.
     */
    private final List<MyMemberBean> myMemberBeanList = new ArrayList<>();
    /**
     * Holds the latest list from /mine/getMemberFuseList, with the same replace rule as the list
     * above. setMemberProgress falls back to this list only when the other list has no entry with
     * openStatus "1".
     */
    private final List<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<>();


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs once per view setup. It writes the version label and styles the introduction link, then
     * does the first setInfo. onResume calls setInfo again later.
     */
    @Override
    protected void initData() {
        mVersionTv.setText(StringUtil.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));
        // setFlags replaces the whole paint flag set instead of adding to it, which drops
        // anti-aliasing. The next line turns anti-aliasing back on.
        mIntroductionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mIntroductionTv.getPaint().setAntiAlias(true);//抗锯齿
        setInfo();
    }

    /**
     * A non-empty access token is treated as logged in. The profile comes from the user bean
     * cached in MainActivity when present, otherwise from a network call. Membership data is
     * requested on every logged-in call.
     */
    private void setInfo() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (MainActivity.getUserTypeBean() != null) {
                setUserInformation(MainActivity.getUserTypeBean().getData());
            } else {
                getData();
            }
            // Runs on every logged-in setInfo, including each onResume, so the membership panel is
            // refetched whenever the fragment comes back to the front.
            getMemberData();
            mTvLoginOut.setVisibility(View.GONE);

        } else {
            // Logged-out state: the profile texts are blanked, the login prompt is shown, and the
            // closed-membership panel replaces the open one.
            mPhoneTv.setText("点击登录");
            mTvUsernAme.setText("");
            mTvCorporateName.setText("");
            mTvLoginOut.setVisibility(View.VISIBLE);
            mTvLoginOut.setText("点击登录");
            mLlClose.setVisibility(View.VISIBLE);
            mLlOpen.setVisibility(View.GONE);
        }
    }

    /**
     * 会员信息
     */
    private void getMemberData() {
        // Without a network the method returns before either request is sent, so both lists and
        // the panel keep their previous state.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        GetBuilder builder = OkHttpUtils.get();
        // getMemberData is only called from the logged-in branch of setInfo, so the token is
        // non-empty at this point.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // The two requests are sent back to back without waiting, so their callbacks can run in
        // either order. Each callback recomputes the panel from both fields.
        builder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("会员信息" + s);
                MyMemberListBean bean = JSON.parseObject(s, MyMemberListBean.class);
                // Only code "000" updates the list and the panel. Any other code, like onError,
                // leaves everything unchanged apart from the log line.
                if ("000".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        myMemberBeanList.clear();
                        myMemberBeanList.addAll(bean.getData());
                    }
                    // Called even when data is null, so the panel is recomputed from whatever the
                    // two lists currently hold.
                    setMemberProgress();
                }
            }
        });
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("融合会员信息" + s);
                FuseMyMemberListBean bean = JSON.parseObject(s, FuseMyMemberListBean.class);
                if ("000".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        mFuseMyMemberListBean.clear();
                        mFuseMyMemberListBean.addAll(bean.getData());
                    }
                    // Same recompute as in the other callback. Whichever response lands last
                    // decides the final panel state.
                    setMemberProgress();
                }
            }
        });
    }

    /**
     * Filters each list down to entries with openStatus "1", prefers the single-type list over the
     * fused one, and draws only the first match. Example: member list [status "0", status "1"
     * grade A] and fused list [status "1"] gives the open panel showing grade A with member-type
     * formatting. If neither list has a "1" entry, the closed panel is shown.
     */
    private void setMemberProgress() {
        List<MyMemberBean> memberBeanList = new ArrayList<>();
        if (myMemberBeanList != null) {
            for (MyMemberBean bean : myMemberBeanList) {
                if ("1".equals(bean.getOpenStatus())) {
                    memberBeanList.add(bean);
                }
            }
        }

        List<FuseMyMemberBean> fuseMyMemberListBean = new ArrayList<>();
        if (mFuseMyMemberListBean != null) {
            for (FuseMyMemberBean bean : mFuseMyMemberListBean) {
                if ("1".equals(bean.getOpenStatus())) {
                    fuseMyMemberListBean.add(bean);
                }
            }
        }


        // "First" follows the order in which the server returned the entries, because the filter
        // keeps list order.
        if (memberBeanList.size() > 0) {
            setOpenMemberProgress(memberBeanList.get(0));
            mLlClose.setVisibility(View.GONE);
            mLlOpen.setVisibility(View.VISIBLE);
        } else if (fuseMyMemberListBean.size() > 0) {
            setOpenMemberProgress(fuseMyMemberListBean.get(0));
            mLlClose.setVisibility(View.GONE);
            mLlOpen.setVisibility(View.VISIBLE);
        } else {
            mLlClose.setVisibility(View.VISIBLE);
            mLlOpen.setVisibility(View.GONE);
        }
    }

    /**
     * With limitType "1" the start and end labels show dates formatted as yyyy-MM-dd. With "2"
     * they show the total count and the remaining count instead. Any other limitType updates only
     * the grade name and leaves both labels as they were.
     */
    private void setOpenMemberProgress(MyMemberBean myMemberBean) {
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());
        if ("1".equals(myMemberBean.getLimitType())) {
            long startTime = myMemberBean.getStartTime();
            long expireTime = myMemberBean.getExpireTime();
            String sTime = DateUtils.convertToString(startTime, "yyyy-MM-dd");
            String eTime = DateUtils.convertToString(expireTime, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：", sTime));
            mEndTv.setText(StringUtils.appand("结束时间：", eTime));
        } else if ("2".equals(myMemberBean.getLimitType())) {
            mEndTv.setText("");
            // Builds the label with StringUtils.appand from "总共", totalTimes and "条". For example,
            // totalTimes 100 gives those three parts in that order.
            mStartTv.setText(StringUtils.appand("总共", myMemberBean.getTotalTimes(), "条"));
            mEndTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
        }
    }

    /**
     * Fused memberships have no limitType branch here. They always show the grade from
     * getMemberFuseName and a start/end date range.
     */
    private void setOpenMemberProgress(FuseMyMemberBean fuseMyMemberBean) {
        mGradenameTv.setText(fuseMyMemberBean.getMemberFuseName());
        long startTime = fuseMyMemberBean.getStartTime();
        long expireTime = fuseMyMemberBean.getExpireTime();
        String sTime = DateUtils.convertToString(startTime, "yyyy-MM-dd");
        String eTime = DateUtils.convertToString(expireTime, "yyyy-MM-dd");
        mStartTv.setText(StringUtils.appand("开始时间：", sTime));
        mEndTv.setText(StringUtils.appand("结束时间：", eTime));
    }

    /**
     * Fetches the profile by POST and draws it only on code "000". The result is not stored in
     * MainActivity, so the next setInfo fetches again while that cache stays null.
     */
    private void getData() {
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        UserDetailsBean bean = JSON.parseObject(s, UserDetailsBean.class);
                        if ("000".equals(bean.getCode())) {
                            setUserInformation(bean.getData());
                        }
                    }
                });
    }

    /**
     * Loads the avatar URL, or the default head image when the URL is empty. The company line is
     * hidden when empty, and the phone is blanked when empty. The name is written as returned, and
     * then the administrators entry is re-evaluated.
     */
    private void setUserInformation(UserDetailsBean.DataBean data) {
        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, data.getAvatarUrl(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
        }

        if (StringUtils.isNotEmpty(data.getCompanyName())) {
            mTvCorporateName.setText(data.getCompanyName());
            mTvCorporateName.setVisibility(View.VISIBLE);
        } else {
            mTvCorporateName.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(data.getPhone())) {
            mPhoneTv.setText(data.getPhone());
        } else {
            mPhoneTv.setText("");
        }
        mTvUsernAme.setText(data.getName());
        setAdministrators();
    }

    /**
     * The administrators entry is visible only when there is a token, the MainActivity cache is
     * present, and its role equals "2". Otherwise it is INVISIBLE, which keeps its layout space,
     * unlike GONE. When the profile came from getData, the cache is null and the entry stays
     * invisible.
     */
    private void setAdministrators() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (MainActivity.getUserTypeBean() != null) {
                if ("2".equals(MainActivity.getUserTypeBean().getData().getRole())) {
                    mRlMyAdministrators.setVisibility(View.VISIBLE);
                } else {
                    mRlMyAdministrators.setVisibility(View.INVISIBLE);
                }
            } else {
                mRlMyAdministrators.setVisibility(View.INVISIBLE);
            }
        } else {
            mRlMyAdministrators.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-running setInfo here lets the page pick up logins, logouts and membership changes made on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        setInfo();
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_tv_corporate_name, R.id.id_tv_usern_ame, R.id.id_tv_me_phone,
            R.id.id_rl_mine_data, R.id.id_rl_mine_video, R.id.id_rl_mine_supply, R.id.id_rl_mine_demand,
            R.id.id_rl_mine_collection, R.id.id_rl_mine_order, R.id.id_rl_news, R.id.id_rl_my_set,
            R.id.id_tv_my_custom_set_loginout, R.id.id_rl_mine_share, R.id.id_tv_mine_introduction,
            R.id.id_rl_my_administrators,R.id.id_rl_mine_coupon,R.id.id_ll_close,R.id.id_ll_my_customer_service})
    public void onViewClicked(View view) {
        // Most cases check NoDoubleClickUtils first and then start their screen only when
        // CheckLoginDialog.againJudgeLogin returns true. The exceptions are news and
        // administrators, which skip the double-click guard, settings, which skips both checks,
        // and the login prompt, which skips the login check.
        switch (view.getId()) {
            case R.id.id_tv_mine_introduction:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));
                }
                break;
            // These five targets fall through to one shared action that opens the personal info
            // screen.
            case R.id.id_iv_head_portrait:
            case R.id.id_tv_corporate_name:
            case R.id.id_tv_usern_ame:
            case R.id.id_tv_me_phone:
            case R.id.id_rl_mine_data:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class));
                }

                break;
            case R.id.id_rl_mine_video:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MyVideoActivity.class));
                }
                break;
            case R.id.id_rl_mine_supply:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MySupplyListActivity.class));
                }
                break;
            case R.id.id_rl_mine_demand:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MyDemandListActivity.class));
                }
                break;
            case R.id.id_rl_mine_collection:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            case R.id.id_rl_mine_order:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MemberOrderListActivity.class));
                }
                break;
            case R.id.id_rl_mine_coupon:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, CouponsListActivity.class));
                }
                break;
             case R.id.id_ll_my_customer_service:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                }
                break;
            case R.id.id_rl_mine_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    UiManager.startActivity(mActivity, ShareActivity.class);
                }
                break;
            // No double-click guard here, so rapid taps can start the activity more than once.
            case R.id.id_rl_news:
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, NoticeActivity.class));
                }
                break;
            // Settings opens without any login check, so it is reachable while logged out.
            case R.id.id_rl_my_set:
                startActivity(new Intent(mActivity, SetUpActivity.class));
                break;
            // This text is only made visible by the logged-out branch of setInfo, and it opens the
            // login screen directly.
            case R.id.id_tv_my_custom_set_loginout:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(mActivity, LoginActivity.class);
                startActivity(intent1);
                break;
            case R.id.id_rl_my_administrators:
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
            // This panel is the one shown when no membership has openStatus "1". Tapping it leads
            // to OpenMemberActivity.
            case R.id.id_ll_close:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, OpenMemberActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the stored userId to /card/getDetail. On code "000" it opens the card details screen
     * with both the userId and the parsed bean in the bundle.
     */
    private void getBusinessCardDetails() {
        // Falls back to an empty string when no userId is stored, and that value is sent as-is.
        final String userId = SPUtils.get(JGApplication.context, "userId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        PostFormBuilder form = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            form.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        form.url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        final CardDetailBean bean = JSON.parseObject(s, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            // putSerializable takes a Serializable, so CardDetailBean must
                            // implement it for this line to compile.
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Clears stored preferences and the push account binding, resets the profile and membership
     * views, and removes notifications. Dropping the MainActivity user cache makes the next
     * logged-in setInfo fetch the profile through getData. The login prompt and the administrators
     * entry are not touched here. They change on the next setInfo or setAdministrators call.
     */
    public void Logout() {
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        PushFactory.setDoNotDisturb();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_default_head);
        cancelNotification();
        mGradenameTv.setText("");
        mPhoneTv.setText("点击登录");
        mTvUsernAme.setText("");
        mTvCorporateName.setText("");
        MainActivity.setUserTypeBean(null);
        mLlClose.setVisibility(View.VISIBLE);
        mLlOpen.setVisibility(View.GONE);
    }

    /**
     * cancelAll removes every notification this app has posted. The service is taken from the
     * application context.
     */
    public void cancelNotification() {
        NotificationManager manager = (NotificationManager)
                mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Delivered on the main thread, so the handlers update views directly. Login code 1 refreshes
     * everything through setInfo, 2 logs out, and 3 refetches only the profile over the network,
     * ignoring the MainActivity cache. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        int login = bus.getLogin();
        switch (login) {
            case 1:
                setInfo();
                break;
            case 2:
                Logout();
                break;
            case 3:
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Re-evaluates the administrators entry from the current token and MainActivity cache without
     * any network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus bus) {
        setAdministrators();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so events posted after destruction no longer reach this
        // fragment's views.
        EventBus.getDefault().unregister(this);
    }
}

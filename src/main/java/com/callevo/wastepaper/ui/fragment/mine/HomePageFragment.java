/*
 * Builds the home screen: an ad banner, a latest-offer list, a three-column grid of enterprise
 * cards, a latest supply/demand list, a scrolling notice strip and an unread-message marker.
 * initView sets up layout managers and the banner's close dialog. initData creates the three
 * adapters over field lists and then calls loadData, which fires the network requests;
 * pull-to-refresh runs loadData again. Each request is a GET that carries the access token when
 * one exists, and its JSON is parsed with fastjson; only a response code of "000" changes the
 * views. Each adapter holds the same list object that the callbacks clear and refill, so
 * notifyDataSetChanged shows new data, and item clicks open detail screens.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.businesscard.HomeBusinessCardRecyclerAdapter;
import com.callevo.wastepaper.adapter.businesscard.ManufacturerBannerAdapter;
import com.callevo.wastepaper.adapter.offer.HomeOfferRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.bus.MinaSwitchFragmentBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.entity.advertisement.AdvertisementListBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.entity.businesscard.PowerfulEnterpriseListBean;
import com.callevo.wastepaper.entity.notice.UserReadStatusBean;
import com.callevo.wastepaper.entity.offer.LikeOfferBean;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandRecommendBean;
import com.callevo.wastepaper.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.wastepaper.ui.activity.mine.CustomerServiceActivity;
import com.callevo.wastepaper.ui.activity.mine.NoticeActivity;
import com.callevo.wastepaper.ui.activity.offer.OfferDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.wastepaper.utlis.AdClickUitls;
import com.callevo.wastepaper.utlis.CallPhoneUtils;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.NoticeUtil;
import com.callevo.wastepaper.utlis.SetViewPermissionDialogUtils;
import com.callevo.wastepaper.utlis.SharedPreferencesHelper;
import com.callevo.wastepaper.video.activity.VideoInformationActivity;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.WrapContentGridLayoutManager;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment {

    /**
     * Wrapper of the enterprise card section. It is hidden when the merged card list is empty, and
     * also when either card request fails.
     */
    @BindView(R.id.id_ll_home_business_car)
    LinearLayout mLlHomeBusinessCar;
    /**
     * Pull-to-refresh container. Request callbacks call finishRefresh on it, with true or false
     * depending on the outcome.
     */
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupply;
    /**
     * Shows the enterprise cards; it gets a three-column grid in initView.
     */
    @BindView(R.id.id_recycler_view_home_business_car)
    RecyclerView mRecyclerViewHomeBusinessCard;
    @BindView(R.id.id_banner_view_home_page)
    BannerView mBannerViewHomePage;
    @BindView(R.id.id_ll_video)
    LinearLayout mLlVideo;
    /**
     * Container of the notice strip; NoticeUtil receives it together with the auto-scrolling list
     * below.
     */
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;

    /**
     * 供/需
     */
    @BindView(R.id.id_ll_home_supply_demand)
    LinearLayout mLlHomeSupplyDemand;

    /**
     * 报价
     */
    @BindView(R.id.id_ll_home_offer)
    LinearLayout mLlHomeOffer;
    /**
     * Ads from the last successful banner response. A banner click position indexes into this
     * list, so its order must match the image list built from it.
     */
    private List<AdvertisementBean> content;
    //轮播图
    ArrayList<String> imageList;

    private HomeBusinessCardRecyclerAdapter homeBusinessCardRecyclerAdapter;

    /**
     * Cards from /card/getTopManufactor. They are kept apart from the recommended cards so that
     * either response can rebuild the merged list alone.
     */
    List<BusinessCardBean> businessCardBeansTopManufactor = new ArrayList<>();
    /**
     * Cards from /card/getRecommendList; they are merged after the top-manufacturer cards.
     */
    List<BusinessCardBean> businessCardBeansRecommend = new ArrayList<>();

    /**
     * List the card adapter draws. setListBusinessCar rebuilds it as the top-manufacturer cards
     * followed by the recommended cards.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    /**
     * Shared with the supply adapter; getSupplyList refills it in place instead of replacing it.
     */
    private List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Shared with the offer adapter; getOfferList refills it in place, and click handlers index
     * into it.
     */
    private List<OfferBean> offerList = new ArrayList<>();

    private HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;

    //有新消息
    @BindView(R.id.id_tv_unread)
    ImageView mTvUnread;
    /**
     * SharedPreferences key for the banner-closed flag. It is set only when the ad switch is on,
     * which is also the only case in which the close button is visible.
     */
    String keyPosition;//key
    /**
     * SharedPreferences key for the time the banner was closed, in milliseconds.
     */
    String keyTime;//存储的时间
    private HomeOfferRecyclerAdapter offerRecyclerAdapter;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    /**
     * Configures the layout managers and the config-driven visibility of the banner close button
     * and the video entry. No data is loaded here.
     */
    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(manager);

        // Three columns per row for the enterprise cards; the wrap-content managers are used for
        // the grid and for the supply list.
        WrapContentGridLayoutManager gridManager = new WrapContentGridLayoutManager(mActivity, 3);
        gridManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewHomeBusinessCard.setLayoutManager(gridManager);

        WrapContentLinearLayoutManager wrapLinearManager = new WrapContentLinearLayoutManager(mActivity);

        // The close button appears only when the configured ad switch is on. homePageAdvertisement
        // checks the same switch before it applies the saved close state.
        if (  JGApplication.getConfigSystem().getData().getAdBlockSwitch()){
            mBannerViewHomePage.seClosetVisibility(View.VISIBLE);//显示关闭广告按钮
        }else {
            mBannerViewHomePage.seClosetVisibility(View.GONE);//隐藏关闭广告按钮
        }

        // The video entry is shown only when the configured video module flag is true.
        if (JGApplication.getConfigSystem().getData().getVideoModule()) {
            //开启 视频显示
            mLlVideo.setVisibility(View.VISIBLE);
        }else {
            mLlVideo.setVisibility(View.GONE);
        }

        mRecyclerViewSupply.setLayoutManager(wrapLinearManager);
        // Confirming stores the closed flag and the current time under keyPosition and keyTime,
        // then hides the banner. The next homePageAdvertisement call reads both values to keep the
        // banner hidden for the configured number of days. Cancelling only dismisses the dialog.
        mBannerViewHomePage.setOnCloseClickListener(v -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                //可以主动关闭
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                //存储当前的时间
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mBannerViewHomePage.setVisibility(View.GONE);
            });

            generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
            generalDialog.show();
        });
    }

    /**
     * The adapters are created before loadData, so the response callbacks normally find them
     * non-null. The callbacks still check for null and recreate them if needed.
     */
    @Override
    protected void initData() {
        homePageAdvertisement();
        setOfferRecyclerAdapter();
        setHomeBusinessCardRecyclerAdapter();
        setSupplyRecyclerAdapter();
        loadData();
    }

    /**
     * 首页广告数据
     */
    private void homePageAdvertisement() {
        //显示广告banner
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {//广告栏目是否关闭

            // Both keys are fixed strings for this banner. They must match the keys the close
            // dialog in initView writes with.
            keyPosition = "7Position";
            keyTime = "7Time";
            //如果为true就隐藏
            if (SharedPreferencesHelper.getBannerView(keyPosition)) {

                // Worked example: the banner was closed 2.5 days ago, so timeSpacing is
                // 216,000,000 ms and timeDay is 2.5. With adBlockDays at 3, the banner stays
                // hidden and the method returns before any request is made.
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long timeNow = System.currentTimeMillis();
                long timeSpacing = timeNow - bannerViewTime;
                // The cast to float comes before the divisions, so fractional days survive; long
                // division would cut 2.5 down to 2.
                float timeDay = (float) timeSpacing / 1000 / 60 / 60 / 24;
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();//间隙的天数
                // A configured value of 0 is treated as three days.
                if (adBlockDays == 0) {//默认三天
                    adBlockDays = 3;
                }

                // The comparison is strict, so exactly 3.0 days still hides the banner. Once the
                // interval has passed, the flag is cleared and the request below decides the
                // banner's visibility.
                if (timeDay > adBlockDays) {//如果大于间隙的天数，则广告继续显示
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {//否则隐藏广告
                    mBannerViewHomePage.setVisibility(View.GONE);
                    // Returning here skips the request. content stays null, and no banner adapter
                    // is set during this load.
                    return;
                }
            } else {//显示广告
                // Not closed, so the banner is shown before the request. The response may still
                // hide it.
                mBannerViewHomePage.setVisibility(View.VISIBLE);
            }
        }

        // This request also runs when the ad switch is off; in that case no saved close state is
        // consulted.
        Map<String, String> bannerMaps = new HashMap<>();
        bannerMaps.put("position", "7");//首页广告
        bannerMaps.put("size", "10");
        bannerMaps.put("page", "0");

        GetBuilder getBuilder = OkHttpUtils
                .get();
        // The Authorization header is added only when a token exists, so users who are not logged
        // in still get the ad list.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(bannerMaps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("首页广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("首页广告" + s);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(s, AdvertisementListBean.class);
                        // Any code other than "000" leaves the banner's visibility as it was.
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                            // A null or empty ad list hides the banner. A non-empty list is bound
                            // to the banner first and then made visible.
                            if (content != null && content.size() > 0) {
                                setHomePageAdvertisement();
                                mBannerViewHomePage.setVisibility(View.VISIBLE);
                            } else {
                                mBannerViewHomePage.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * 最新报价适配器
     */
    private void setOfferRecyclerAdapter() {
        // The adapter keeps a reference to the offerList field object, which is why getOfferList
        // mutates that list rather than reassigning it.
        offerRecyclerAdapter = new HomeOfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((v, position) -> {

            // Login is checked before the double-click guard, so a user who is not logged in gets
            // the login prompt on every tap.
            boolean loginStatus = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。");
            if (!loginStatus) {
                return;
            }

            //防止重复点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);

        });
    }

    /**
     * Requests /price/getDetail for the tapped offer. On "000", the response data string is passed
     * as "url" to OfferDetailsActivity together with the offer's id and share fields. Any other
     * code goes to SetViewPermissionDialogUtils with both the response and the offer.
     */
    private void getOfferDetails(int position) {
        OfferBean offerBean = offerList.get(position);
        // The id is turned into a string by concatenating an empty string, because the request
        // parameters are a String map.
        String priceId = offerBean.getId()+"";
        Map<String, String> map = new HashMap<>();
        map.put("priceId", priceId);

        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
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
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url",baseBean.getData());
                            // The id and share fields are read from offerList at the same position
                            // when the response arrives.
                            bundle.putString("detailsId", offerList.get(position).getId() + "");
                            bundle.putString("shareDesc",offerList.get(position).getShareContent()+"");
                            bundle.putString("shareTitle",offerList.get(position).getShareTitle()+"");
                            bundle.putString("shareUrl",offerList.get(position).getShareUrl()+"");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean,offerBean);
                        }
                    }
                });
    }


    /**
     * 首页轮播广告图
     */
    private void setHomePageAdvertisement() {
        // Pictures are added in content order, so banner position i corresponds to content.get(i)
        // in the click handler.
        imageList = new ArrayList<>();
        for (AdvertisementBean adBean : content) {
            imageList.add(adBean.getPic());
        }

        setBannerAdapter(imageList);
    }

    /**
     * 名企推荐
     */
    private void setHomeBusinessCardRecyclerAdapter() {
        // Whenever the field is non-null, it is replaced with a new empty list, and the adapter is
        // built over that new object. setListBusinessCar later fills the same object.
        if (businessCardBeanList != null) {
            businessCardBeanList = new ArrayList<>();
        }
        homeBusinessCardRecyclerAdapter = new HomeBusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewHomeBusinessCard.setAdapter(homeBusinessCardRecyclerAdapter);
        // Card taps have only the double-click guard; unlike offer taps, there is no login check.
        homeBusinessCardRecyclerAdapter.setOnItemClickListener((v, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getBusinessCardDetails(position);
        });
    }

    /**
     * Requests /card/getFabricantDetail with the card's userId. On "000", the whole parsed
     * CardDetailBean is passed as a serializable extra to PowerfulDetailsActivity. Otherwise the
     * response message goes to a permission dialog.
     */
    private void getBusinessCardDetails(int position) {
        String userId = businessCardBeanList.get(position).getUserId();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", userId);


        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        CardDetailBean cardDetailBean = JSON.parseObject(s, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, PowerfulDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setCardViewPermissionDialog(cardDetailBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 最新供需
     */
    private void setSupplyRecyclerAdapter() {
        // Supply taps open the detail screen directly with the item's id as "supplyId"; no request
        // is made here and there is no login check.
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((v, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * A pull-down reruns all four loads. Load-more is turned off, so the pull-down is the only
     * gesture that triggers requests.
     */
    @Override
    protected void initListener() {
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> loadData());
        //关闭加载更多
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }

    /**
     * The four loads run independently and asynchronously, so their responses can arrive in any
     * order. Several of them call finishRefresh on the same layout.
     */
    private void loadData() {
        getOfferList();
        setNoticeList();
        getBusinessCardList();
        getSupplyList();
    }

    /**
     * The notice strip is filled by NoticeUtil, which receives the container, the auto-scrolling
     * list and the position string "7".
     */
    private void setNoticeList() {
        NoticeUtil.setNoticeView(mLlOldExpressNews,mAutoPollRecyclerView,mActivity,"7");
    }

    /**
     * 最新报价
     */
    private void getOfferList() {

        // Sends no query parameters; only the token header, when one exists.
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("报价列表" + e.toString());
                        // On failure, the refresh is marked unsuccessful and the current offers
                        // stay on screen.
                        mSmartRefreshLayoutHomePage.finishRefresh(false);

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("报价列表" + s);
                        LikeOfferBean likeOfferBean = JSON.parseObject(s, LikeOfferBean.class);
                        if ("000".equals(likeOfferBean.getCode())) {
                            List<OfferBean> offerBeanList = likeOfferBean.getData();
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            // Clearing and refilling in place keeps the adapter's reference valid.
                            // Assigning a new list would leave the adapter drawing the old one.
                            offerList.clear();
                            offerList.addAll(offerBeanList);
                            offerRecyclerAdapter.notifyDataSetChanged();

                            // An empty offer list hides the whole offer section; the adapter is
                            // still notified, so it shows no rows.
                            if (offerBeanList.size() > 0) {
                                mLlHomeOffer.setVisibility(View.VISIBLE);
                            } else {
                                mLlHomeOffer.setVisibility(View.GONE);
                            }

                            mSmartRefreshLayoutHomePage.finishRefresh(true);

                        }
                    }
                });

    }

    /**
     * 名企推荐
     */
    private void getBusinessCardList() {
        // Without a network connection, a toast is shown and neither card request is sent. The
        // toast call is wrapped so that an exception from it is only printed.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The two card requests run in parallel. Each response calls setListBusinessCar, which
        // merges the current contents of both lists. Example: top returns 2 cards and recommended
        // returns 4, so the grid is redrawn twice and ends with 6 cards, top ones first.
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        // A failure in either card request hides the section, even if the other
                        // request has already filled it.
                        mLlHomeBusinessCar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("实力企业" + s);
                        // The response is parsed twice: first as BaseBean to check the code, then
                        // as the full list type.
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {

                            PowerfulEnterpriseListBean cardListBean = JSON.parseObject(s, PowerfulEnterpriseListBean.class);
                            if ("000".equals(cardListBean.getCode())) {
                                List<BusinessCardBean> cardBeanList = cardListBean.getData();
                                businessCardBeansRecommend.clear();
                                businessCardBeansRecommend.addAll(cardBeanList);
                                setListBusinessCar();

                            }
                        }
                    }
                });

        GetBuilder getBuilder2 = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder2.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder2
                .url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        mLlHomeBusinessCar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("置顶实力企业" + s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {

                            PowerfulEnterpriseListBean cardListBean = JSON.parseObject(s, PowerfulEnterpriseListBean.class);
                            if ("000".equals(cardListBean.getCode())) {
                                List<BusinessCardBean> cardBeanList = cardListBean.getData();
                                businessCardBeansTopManufactor.clear();
                                businessCardBeansTopManufactor.addAll(cardBeanList);
                                setListBusinessCar();

                            }
                        }
                    }
                });
    }

    /**
     * Builds the merged card list from both source lists, recreating the adapter if needed. It
     * always reports a successful refresh, and shows the section only when at least one card
     * exists.
     */
    private void setListBusinessCar() {
        if (homeBusinessCardRecyclerAdapter == null) {
            setHomeBusinessCardRecyclerAdapter();
        }
        businessCardBeanList.clear();
        businessCardBeanList.addAll(businessCardBeansTopManufactor);
        businessCardBeanList.addAll(businessCardBeansRecommend);
        homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
        mSmartRefreshLayoutHomePage.finishRefresh(true);
        if (businessCardBeanList.size() == 0) {
            mLlHomeBusinessCar.setVisibility(View.GONE);
        } else {
            mLlHomeBusinessCar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 供/需列表
     */
    private void getSupplyList() {
        // The map is empty, so the request carries no query parameters.
        Map<String, String> paramsMap = new HashMap<>();

        GetBuilder getBuilder = OkHttpUtils
                .get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("供应列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("供应列表" + s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            SupplyDemandRecommendBean supplyListBean = JSON.parseObject(s, SupplyDemandRecommendBean.class);
                            List<SupplyDemandBean> supplyBeanList = supplyListBean.getData();
                            if (supplyRecyclerAdapter == null) {
                                setSupplyRecyclerAdapter();
                            }

                            // An empty list only hides the section. The previous items stay in
                            // supplyDemandBeanList and in the adapter.
                            if (supplyBeanList.size() > 0) {
                                supplyDemandBeanList.clear();
                                supplyDemandBeanList.addAll(supplyBeanList);
                                supplyRecyclerAdapter.notifyDataSetChanged();
                                mSmartRefreshLayoutHomePage.finishRefresh(true);
                                mLlHomeSupplyDemand.setVisibility(View.VISIBLE);
                            } else {
                                mLlHomeSupplyDemand.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 首页轮播图
     */
    private void setBannerAdapter(ArrayList<String> imageList) {
        // Takes the picture list as an array, sets the adapter and the click handler, and starts
        // auto-scrolling when there is more than one image. Any exception while binding is printed
        // and the banner is left as it is.
        try {
            ManufacturerBannerAdapter bannerAdapter = new ManufacturerBannerAdapter(mActivity, imageList.toArray());
            mBannerViewHomePage.setScrollDuration(3000);
            mBannerViewHomePage.setAdapter(bannerAdapter);
            //item的点击事件
            mBannerViewHomePage.setOnItemClickListener((view1, position) -> setOnItemClickListener(position));
            //图片大于1张 开始轮播
            if (imageList.size() > 1) {
                // A single image is displayed without auto-scrolling.
                mBannerViewHomePage.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片点击事件
     *
     * @param position 点击的图片所在的位置
     */
    private void setOnItemClickListener(int position) {
        // The position comes from the banner and indexes into content, which homePageAdvertisement
        // filled in the same order as the images. AdClickUitls handles the tapped ad.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }

    /**
     * ButterKnife routes taps on each listed view here. The offer and offer-more entries post a
     * tab switch with index 3, and the demand entry posts index 1, to the EventBus subscriber.
     */
    @OnClick({R.id.id_ll_supply, R.id.id_ll_offer, R.id.id_ll_demand, R.id.id_ll_release,
            R.id.id_iv_home_news, R.id.id_iv_home_customer_service, R.id.id_ll_business_card,
            R.id.id_ll_home_business_car_more, R.id.id_ll_home_offer_more, R.id.id_ll_customer_service, R.id.id_ll_video})
    public void onClick(View view) {
        switch (view.getId()) {

            /******************主页******************/
            case R.id.id_ll_supply:
                Bundle bundle = new Bundle();
                // The supply entry opens the supply/demand list with supplyType "2".
                bundle.putString("supplyType", "2");
                UiManager.startActivity(mActivity, SupplyDemandListActivity.class, bundle);
                break;

            case R.id.id_ll_offer:
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;

            case R.id.id_ll_demand:
                EventBus.getDefault().post(new MinaSwitchFragmentBus(1));
                break;

            // Casts the host activity to MainActivity, so this fragment must be hosted by
            // MainActivity for the release entry to work.
            case R.id.id_ll_release:
                ((MainActivity) getActivity()).inAnimator();
                break;

            case R.id.id_iv_home_news:

                // The double-click guard runs before the login check; both must pass before
                // NoticeActivity opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                boolean loginStatus = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。");
                if (!loginStatus) {
                    return;
                }

                Intent intent = new Intent(mActivity, NoticeActivity.class);
                startActivity(intent);

                break;

            case R.id.id_iv_home_customer_service:
                Intent intentCustomService = new Intent(mActivity, CustomerServiceActivity.class);
                startActivity(intentCustomService);
                break;

            case R.id.id_ll_business_card://同行名片
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);
                break;

            case R.id.id_ll_customer_service://客服
                // Falls back to the custom_phone string resource when the configured phone is null
                // or empty, then hands the number to CallPhoneUtils.
                String customerServicePhone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
                if (StringUtils.isEmpty(customerServicePhone)) {
                    customerServicePhone = getString(R.string.custom_phone);
                }
                CallPhoneUtils.DIALPhone(mActivity, customerServicePhone);
                break;
            case R.id.id_ll_home_business_car_more://更多名片
                UiManager.startActivity(mActivity, PowerfulEnterpriseActivity.class);
                break;
            case R.id.id_ll_home_offer_more:
                LogUtils.i("id_ll_home_offer_more");
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;

            case R.id.id_ll_video://点击进入视频
                UiManager.startActivity(mActivity, VideoInformationActivity.class);
                break;
        }
    }

    /**
     * The unread state is fetched on every resume, for example after returning from
     * NoticeActivity, but only when a token exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getUserReadStatus();
        }
    }
    /**
     * 获取消息的已读状态
     */
    private void getUserReadStatus() {

        // Requests /systemMessage/getUserReadStatus and toggles the unread marker according to the
        // returned status.
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/systemMessage/getUserReadStatus"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        UserReadStatusBean statusBean = JSON.parseObject(s, UserReadStatusBean.class);
                        if ("000".equals(statusBean.getCode())) {
                            int readStatus = statusBean.getData().getReadStatus();

                            // Status 1 hides the unread marker; any other value shows it. A code
                            // other than "000" leaves the marker unchanged.
                            if (1 == readStatus) {
                                mTvUnread.setVisibility(View.GONE);
                            } else {
                                mTvUnread.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
}

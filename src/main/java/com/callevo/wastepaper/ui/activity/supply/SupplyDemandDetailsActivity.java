/*
 * Shows one supply or purchase posting, identified by the "supplyId" intent extra, and the actions
 * a viewer or its owner can take on it. Every onResume calls loadData, which fetches the detail
 * record and stores it in supplyDetailsBean and entity; the share, collect, contact, edit, close
 * and report handlers read these fields later. A successful load builds the media list, fills the
 * header views and, when the stored recommendation flag is on, fetches four related postings into
 * a list the recommendation adapter shares. Collect toggles entity's flag locally after the server
 * succeeds, and a successful close finishes the screen and posts a SupplyDemandRefreshBus event.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.PictureDetailsRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.SupplyDemandRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandDetailsBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandRecommendBean;
import com.callevo.wastepaper.ui.activity.mine.ShareActivity;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.utlis.CallPhoneUtils;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.utlis.SetViewPermissionDialogUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc：供应详情
 */
public class SupplyDemandDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_iv_title)
    ImageView mIvTitle;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_recycler_view_details)
    RecyclerView mRecyclerViewDetails;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.id_iv_top)
    ImageView mIvTop;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_ll_supply_demand_close)
    LinearLayout mLlSupplyDemandClose;
    @BindView(R.id.id_ll_supply_demand_edit)
    LinearLayout mLlSupplyDemandEdit;
    /**
     * Whole parsed detail response, handed unchanged to the modification screen by
     * supplyDemandEdit; it is reassigned on every load, including responses whose code is not
     * "000".
     */
    private SupplyDemandDetailsBean supplyDetailsBean;
    /**
     * Data part of the last successful detail response; it stays null until the first "000"
     * response arrives, which is why share, collect, contact and report return early on null, and
     * collection flips its collect flag in place.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Created on the first recommendation response and then reused, so later loads only refresh
     * its backing list.
     */
    HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Media entries from splitting the combined video and picture string; it can hold empty
     * entries, which setRecyclerViewDetails drops.
     */
    private String[] split;
    private TitleBuilderView titleBuilder;
    /**
     * Overwritten with the "supplyId" extra in initView and then sent unchanged to the getDetail
     * and collect endpoints.
     */
    String supplyId = "";
    /**
     * Backing list owned by this activity and shared with supplyRecyclerAdapter; it is cleared and
     * refilled in place so the adapter sees new items without being rebuilt.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because RecyclerView rejects a layout
     * manager that is already attached to another view. The id is read here, before onResume
     * triggers the first loadData.
     */
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDetails.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mActivity);
        linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(linearLayoutManagers);
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    /**
     * Reloading on every resume means that changes made on the edit screen, or by collect calls,
     * show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //供需详情
        loadData();
    }

    /**
     * Sends supplyId as a GET parameter; the Authorization header is added only when a token
     * exists, so logged-out users can still fetch the details.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //错误时回调
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("TAG", response);
                        LogUtils.i(response);
                        // Every load replaces supplyDetailsBean, but entity and the views change
                        // only when the code is "000", the success code every endpoint in this
                        // class checks.
                        supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        if ("000".equals(supplyDetailsBean.getCode())) {
                            entity = supplyDetailsBean.getData();
                            String pic = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // The video URL is placed first, so it becomes position 0 of the media
                            // list. Example: video "v.mp4" with pic "a.jpg,b.jpg" gives
                            // "v.mp4,a.jpg,b.jpg"; with pic null it gives "v.mp4,", and
                            // String.split drops the trailing empty string, leaving ["v.mp4"].
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                pic = videoUrl + "," + (pic == null ? "" : pic);
                                // Hands the video URL to the proxy object returned by
                                // JGApplication.getProxy before the list is built.
                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            // With no video and no pictures, no new media adapter is set, so the
                            // details list keeps whatever adapter an earlier load attached.
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setRecyclerViewDetails();
                            }
                            // The header is filled whether or not any media exists.
                            setSupplyDemandDetails();
                        }
                    }
                });
    }

    /**
     * Arrays.asList returns a fixed-size list whose iterator cannot remove, so the entries are
     * first copied into an ArrayList. Example: "a.jpg,,b.jpg" splits into ["a.jpg", "", "b.jpg"]
     * and the loop reduces it to ["a.jpg", "b.jpg"]. A new adapter is made on every load.
     */
    private void setRecyclerViewDetails() {
        List<String> asList = Arrays.asList(split);
        List<String> arrayList = new ArrayList<>(asList);
        Iterator<String> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String picture = iterator.next();
            if (StringUtils.isEmpty(picture)) {
                iterator.remove();
            }
        }
        PictureDetailsRecyclerAdapter mPictureDetailsRecyclerAdapter = new PictureDetailsRecyclerAdapter(mActivity, arrayList);
        mRecyclerViewDetails.setAdapter(mPictureDetailsRecyclerAdapter);
        mPictureDetailsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            //图片预览
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // Bundle.putStringArrayList needs an ArrayList, so the filtered list, which is
            // declared only as a List, is copied into one.
            ArrayList<String> imageList = new ArrayList<>();
            // The preview list is the filtered list the grid shows, so the position points into it.
            imageList.addAll(arrayList);
            bundle.putStringArrayList("imageList", imageList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    /**
     * 供应需求详情信息
     */
    private void setSupplyDemandDetails() {
        // A supplyType of "2" selects the supply flag and title; any other value, null included,
        // shows the purchase variant. The title text goes through titleBuilder, which initTitle
        // assigns.
        if ("2".equals(entity.getSupplyType())) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_supply_flag, mIvTitle);
            titleBuilder.setMiddleTitleText("供应详情");
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_demand_flag, mIvTitle);
            titleBuilder.setMiddleTitleText("采购详情");
        }
        mTvClassification.setText(entity.getCategoryDesc());
        // The top badge is set both ways so a reload can hide it again.
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        mTvName.setText(entity.getUserName());
        mTvContent.setText(entity.getTitle());
        mTvAddress.setText("地址：" + entity.getDistrict());
        // updateTime is shown as a date only, in yyyy-MM-dd form.
        String convertToString = DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText("发布时间：" + convertToString);
        // Ownership is checked only when a token exists; when logged out, the close and edit bars
        // keep the visibility they already had. The comparison is between the posting's userId and
        // the userId stored in SharedPreferences.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            String userId = SPUtils.get(JGApplication.context, "userId", "");
            if (entity.getUserId().equals(userId)) {
                mLlSupplyDemandClose.setVisibility(View.VISIBLE);//供应关闭
                mLlSupplyDemandEdit.setVisibility(View.VISIBLE);//供应编辑
            } else {
                mLlSupplyDemandClose.setVisibility(View.GONE);//供应关闭
                mLlSupplyDemandEdit.setVisibility(View.GONE);//供应编辑
            }
        }
        // Falls back to the bundled default head icon when the posting has no avatar URL.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, entity.getAvatarUrl(), mIvHeadPortrait, 150);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 150);
        }
        if (entity.isCollect()) {
            //收藏
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
        } else {
            //未收藏
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
        }
        // The stored flag defaults to false, so without a saved choice the recommendation block
        // stays hidden and no request is sent. While the flag is on, every detail load requests
        // the list again.
        boolean personalizedRecommendationStatus = (boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        if (personalizedRecommendationStatus) {
            //个性化推荐状态
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }

    /**
     * Requests four postings of the same supplyType as the loaded entity, so it needs entity to be
     * set; it is only called from setSupplyDemandDetails.
     */
    private void getRecommendList() {
        //供应/采购推荐列表
        Map<String, String> map = new HashMap<>();
        map.put("supplyType", entity.getSupplyType() + "");
        map.put("number", "4");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //错误时回调
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应推荐列表" + response);
                        SupplyDemandRecommendBean recommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // A non-"000" response leaves the current recommendations on screen.
                        if (!"000".equals(recommendBean.getCode())) {
                            return;
                        }
                        List<SupplyDemandBean> data = recommendBean.getData();
                        // The adapter is created on the first success; after that, the shared list
                        // is replaced and the adapter is notified.
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(data);
                        supplyRecyclerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 供应需求推荐
     */
    private void setSupplyRecyclerAdapter() {
        // A click opens the details of the chosen recommendation and finishes this screen first,
        // so moving between recommendations replaces this screen instead of stacking new copies.
        // The position indexes supplyDemandBeanList, the same list the adapter shows.
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            //供需详情
            String id = supplyDemandBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", id);
            finish();
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * This activity is the listener for both the back image and the "举报" text, and onClick tells
     * them apart by view id. The middle title set here is replaced once the posting type is known.
     */
    @Override
    protected void initTitle() {
        //左边返回按钮，中间标题，右边举报
        titleBuilder = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供应详情").setRightText("举报").setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    /**
     * Every branch first drops repeated taps with NoDoubleClickUtils. Share needs only a loaded
     * entity; collect, contact, edit and close first require CheckLoginDialog.againJudgeLogin to
     * return true, with a message that depends on the action.
     */
    @OnClick({R.id.id_ll_detail_share, R.id.id_ll_detail_collect, R.id.id_tv_detail_shop, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_detail_share:
                //分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                share();
                break;
            case R.id.id_ll_detail_collect:
                //收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再修改信息。");
                if (!isLogin) {
                    //没有登陆进入登陆页面
                    return;
                }
                if (entity == null) {
                    return;
                }
                // An already collected posting goes through a confirmation dialog before
                // cancelling, while adding happens at once.
                if (entity.isCollect()) {
                    //取消收藏
                    cancelCollection();
                } else {
                    //收藏
                    boolean isCancel = false;
                    collection(isCancel);
                }
                break;
            case R.id.id_tv_detail_shop:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                boolean isLoginP = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。");
                if (!isLoginP) {
                    //没有登陆进入登陆页面
                    return;
                }
                //联系卖家，获取电话号码
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                boolean isLoginEdit = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再修改信息。");
                if (!isLoginEdit) {
                    //没有登陆进入登陆页面
                    return;
                }
                supplyDemandEdit();//供需编辑
                break;
            case R.id.id_ll_supply_demand_close:
                //移除供需
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                boolean isLoginClose = CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再删除信息。");
                if (!isLoginClose) {
                    //没有登陆进入登陆页面
                    return;
                }
                // Deletion waits for the user to confirm; only the "马上删除" button calls
                // supplyDemandClose, and the other button just dismisses the dialog.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    //关闭
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                });
                generalDialog.show();
                break;
        }
    }

    /**
     * 关闭供需
     **/
    private void supplyDemandClose() {
        // Posts the posting id as the "ids" form field. On "000" it shows the server message,
        // finishes this screen and posts SupplyDemandRefreshBus so that EventBus subscribers can
        // reload their lists; any other code or an error is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("ids", entity.getId() + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            //成功
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            //刷新接口
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 供需编辑
     */
    private void supplyDemandEdit() {
        // Passes the whole serializable response under "supplyDetailsBean"; because onResume
        // reloads, any edits show when the user comes back here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", supplyDetailsBean);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * 分享
     */
    private void share() {
        // The description falls back to remark when shareContent is empty, and the title falls
        // back to the posting title; the title then gets a type tag. Example: supplyType "2" with
        // title "废纸" gives "【供应】废纸". The id and module type "6" are written to static WXCallBack
        // fields, state outside this activity, before ShareActivity starts.
        Bundle bundle = new Bundle();
        if (StringUtils.isNotEmpty(entity.getShareContent())) {
            bundle.putString("shareDesc", entity.getShareContent());
        } else {
            bundle.putString("shareDesc", entity.getRemark());
        }
        bundle.putString("shareUrl", entity.getShareUrl());
        String shareTitle = entity.getShareTitle();
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = entity.getTitle();
        }
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + shareTitle);
        } else {
            bundle.putString("shareTitle", "【采购】" + shareTitle);
        }
        bundle.putString("shareType", "1");
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Only the confirm button calls collection(true); "关闭" dismisses the dialog and changes
     * nothing.
     */
    private void cancelCollection() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            boolean isCancel = true; //取消收藏
            collection(isCancel); //true 取消收藏 false 收藏
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
        });
        generalDialog.show();
    }

    /**
     * isCancel true calls the cancel endpoint; false calls the add endpoint.
     */
    private void collection(boolean isCancel) {
        //收藏和取消收藏的接口
        String mUrl;
        // The request carries the supplyId field from the intent, not entity's id.
        if (isCancel) {
            mUrl = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            mUrl = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder.url(mUrl)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //错误时回调
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            //成功
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // The local flag is flipped instead of reloading the details, so the
                            // icon follows the server result without another request; on failure
                            // neither the flag nor the icon changes and nothing is shown.
                            entity.setCollect(!entity.isCollect());
                            if (entity.isCollect()) {
                                //收藏
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
                            } else {
                                //未收藏
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
                            }
                        }
                    }
                });
    }

    /**
     * 获取发布者手机号: supplyId 供需id, userId 当前用户id
     */
    private void getShelterContact() {
        // Sends the posting id and the stored userId. On "000" the data field holds the
        // publisher's phone number, which CallPhoneUtils.DIALPhone uses; any other code passes
        // entity and the response to SetViewPermissionDialogUtils to show a dialog.
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", entity.getId());
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //错误时回调
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            String phoneNumber = baseBean.getData();
                            CallPhoneUtils.DIALPhone(mActivity, phoneNumber);//直接拨打电话办法
                        } else {
                            //无权限查看联系方式时弹窗提示
                            new SetViewPermissionDialogUtils(mActivity)
                                    .setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    /**
     * Handles only the title bar buttons set up in initTitle. Report needs a loaded entity and a
     * true login check, and it passes the posting's id and supplyType to the report screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                //点击返回图标，处理
                finish();
                break;
            case R.id.title_right_textview:
                //举报
                if (entity == null) {
                    return;
                }
                boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity, "请登录！");
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putString("supplyId", entity.getId());
                    bundle.putString("supplyType", entity.getSupplyType());
                    UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
                }
                break;
        }
    }
}

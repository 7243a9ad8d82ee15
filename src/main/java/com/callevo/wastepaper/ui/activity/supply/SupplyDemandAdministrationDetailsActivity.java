/*
 * Shows one supply or demand post in a management view, loaded by the id passed in the intent
 * under "supplyId". initView fixes the list layout and calls loadData, whose response fills the
 * shared fields entity, status, split and supplyDetailsBean, then draws the media list, header and
 * title icon from them. The click handlers read entity to fetch a contact number, edit, delete,
 * collect or share the post. The title's right icon asks to enable or disable it according to
 * status, and success reloads the screen. A SupplyDemandRefreshBus event also reloads, and a
 * successful delete posts one after finishing.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.callevo.wastepaper.adapter.supply.PictureDetailsRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.SupplyDemandRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandDetailsBean;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求信息-详情（管理）
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife to views in R.layout.activity_supply_demand_details_administration; the
     * image ones are redrawn from entity after each successful load.
     */
    @BindView(R.id.id_iv_top)
    ImageView mIvTop;
    @BindView(R.id.id_iv_title)
    ImageView mIvTitle;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_recycler_view_details)
    RecyclerView mRecyclerViewDetails;
    /**
     * Shown together with the edit container only when a token exists and the post's user id
     * equals the stored "userId".
     */
    @BindView(R.id.id_ll_supply_demand_close)
    LinearLayout mLlSupplyDemandClose;
    @BindView(R.id.id_ll_supply_demand_edit)
    LinearLayout mLlSupplyDemandEdit;
    /**
     * Swapped between the collected and not-collected images both by setSupplyDemandDetails and by
     * the collection callback, so the two must use the same pair of resources.
     */
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    /**
     * Created in initTitle and dereferenced without a null check by the load callback and
     * setSupplyDemandDetails, so initTitle has to run before the first response arrives.
     */
    private TitleBuilderView titleBuilder;
    /**
     * Read from the intent in initView; sent as "supplyId" for the detail and collect requests and
     * as "ids" for enable and disable, while delete and the contact request use entity's id
     * instead.
     */
    String supplyId = "";
    /**
     * Media URLs from the last load, video first, split on commas; it can hold empty pieces, which
     * setRecyclerViewDetails drops.
     */
    private String[] split;
    /**
     * The whole parsed detail response, handed unchanged to the edit screen.
     */
    private SupplyDemandDetailsBean supplyDetailsBean;
    /**
     * Copied from entity after each load; 1 shows the start-up icon and makes the dialog offer
     * shielding, any other value offers starting.
     */
    private int status;
    /**
     * Data of the last response with code "000"; null until then, which is why the click handlers
     * check it before use.
     */
    private SupplyDemandDetailsBean.DataBean entity;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details_administration;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //图片、视频列表
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDetails.setLayoutManager(manager);
        // supplyId must be set before loadData because it is the only request parameter; without
        // the extra getStringExtra returns null.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * GETs /supply/getDetail and rebuilds the screen from the response; a failed request leaves
     * the screen as it was, and a non-"000" code keeps the previous entity.
     */
    @SuppressLint("SetTextI18n")
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The bearer header is added only when a token exists, so a guest still sends the
            // request, just without authorization.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        builder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        // "000" is the success code used by every request in this screen; only
                        // then are entity and the views replaced.
                        if ("000".equals(supplyDetailsBean.getCode())) {
                            //供求信息详情
                            entity = supplyDetailsBean.getData();
                            String urls = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // The video URL goes first so it becomes position 0 in the list.
                            // Example: video "v.mp4" and pic "a.jpg,b.jpg" give
                            // "v.mp4,a.jpg,b.jpg", three entries; a null pic gives "v.mp4,", and
                            // String.split drops the trailing empty piece, leaving one.
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                urls = videoUrl + "," + (urls == null ? "" : urls);
                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            // With neither video nor pictures the list is not rebuilt, so split
                            // and the adapter keep whatever an earlier load set.
                            if (StringUtils.isNotEmpty(urls)) {
                                split = urls.split(",");
                                setRecyclerViewDetails();
                            }
                            //供求信息详情
                            setSupplyDemandDetails();
                        }
                        // Runs even when the code is not "000", using an entity from an earlier
                        // successful load if there is one.
                        if (entity != null) {
                            status = entity.getStatus();
                            if (status == 1) {
                                titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                            } else {
                                titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                            }
                        }
                    }
                });
    }

    /**
     * Copies split into an ArrayList because the list from Arrays.asList is fixed-size and
     * iterator.remove on it would throw. Example: ",a.jpg" splits to ["", "a.jpg"], since leading
     * empty pieces are kept, and filters to ["a.jpg"].
     */
    private void setRecyclerViewDetails() {
        List<String> picList = Arrays.asList(split);
        ArrayList<String> arrayList = new ArrayList<>(picList);
        Iterator<String> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (StringUtils.isEmpty(str)) {
                iterator.remove();
            }
        }
        PictureDetailsRecyclerAdapter adapter = new PictureDetailsRecyclerAdapter(mActivity, arrayList);
        mRecyclerViewDetails.setAdapter(adapter);
        // The tapped position and the same filtered list go to ImagePreActivity, so the preview
        // opens on the tapped item.
        adapter.setOnItemClickListener((view, position) -> {
            //图片全图展示
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            ArrayList<String> imgList = new ArrayList<>();
            // The preview list is the filtered list the grid shows, so the position points into it.
            imgList.addAll(arrayList);
            bundle.putStringArrayList("imageList", imgList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    /**
     * Draws the header, author, text, dates and buttons from entity; it is called only after a
     * "000" response, so entity is non-null here.
     */
    @SuppressLint("SetTextI18n")
    private void setSupplyDemandDetails() {
        //动态修改头部视图
        //2:供应 其他:采购
        if ("2".equals(entity.getSupplyType())) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_supply_flag, mIvTitle);
            titleBuilder.setMiddleTitleText("供应详情");
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_demand_flag, mIvTitle);
            titleBuilder.setMiddleTitleText("采购详情");
        }
        mTvClassification.setText(entity.getCategoryDesc());
        //设置置顶
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        //头像
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, entity.getAvatarUrl(), mIvHeadPortrait, 150);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 150);
        }
        mTvName.setText(entity.getUserName());
        mTvContent.setText(entity.getTitle());
        mTvAddress.setText("地址：" + entity.getDistrict());
        // Only the date part of the update time is shown, as yyyy-MM-dd.
        String strTime = DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText("发布时间：" + strTime);

        // Without a token the close and edit containers keep whatever visibility they already
        // have; with one, the stored "userId" defaults to "" so a missing id hides them.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            String userId = SPUtils.get(JGApplication.context, "userId", "");
            if (entity.getUserId().equals(userId)) {
                mLlSupplyDemandClose.setVisibility(View.VISIBLE);
                mLlSupplyDemandEdit.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandClose.setVisibility(View.GONE);
                mLlSupplyDemandEdit.setVisibility(View.GONE);
            }
        }
        //收藏按钮
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
        }
    }

    @Override
    protected void initTitle() {
        // The right icon starts as the already-started image until loadData replaces it from
        // status; both the back icon and the right icon route to onClick.
        titleBuilder = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this).setRightImage2Listener(this);
    }

    /**
     * Every branch first drops rapid repeat taps through NoDoubleClickUtils; contact and collect
     * also need a login and a loaded entity, edit needs a login, share needs only the entity, and
     * delete goes straight to a confirmation dialog.
     */
    @OnClick({R.id.id_tv_detail_shop, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close,
            R.id.id_ll_detail_collect, R.id.id_ll_detail_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_tv_detail_shop) {
            //咨询TA
            //判断是否登录
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再获取信息。")) {
                return;
            }
            //获取联系方式
            if (entity != null) {
                getShelterContact();
            }
        } else if (id == R.id.id_ll_supply_demand_edit) {
            //编辑
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了修改看信息。")) {
                return;
            }
            supplyDemandEdit();
        } else if (id == R.id.id_ll_supply_demand_close) {
            //关闭//删除
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Only the sure button deletes; it dismisses the dialog first, and the other button
            // just closes it.
            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            dialog.setContentTxt("是否删除此条供求信息");
            dialog.setYesTxt("马上删除");
            dialog.setCureTxt("稍后再去");
            dialog.setOnSureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
                supplyDemandClose();
            });
            dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
            dialog.show();

        } else if (id == R.id.id_ll_detail_collect) {
            //点赞收藏
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再修改信息。")) {
                return;
            }
            if (entity == null) {
                return;
            }
            // An existing collection asks for confirmation before it is cancelled, while adding
            // goes straight to the request.
            if (entity.isCollect()) {
                cancelCollection();
            } else {
                collection(false);
            }

        } else if (id == R.id.id_ll_detail_share) {
            //分享
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (entity == null) {
                return;
            }
            share();
        }
    }

    /**
     * POSTs /supply/remove with entity's id as "ids"; on success it shows the server message,
     * finishes, and posts SupplyDemandRefreshBus so subscribed screens reload.
     */
    private void supplyDemandClose() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", entity.getId() + "");
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/remove"));
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * Passes the whole parsed response as a Serializable under "supplyDetailsBean" rather than
     * re-sending an id.
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", supplyDetailsBean);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * Builds the share bundle from entity, prefixing the title by supply type as
     * setSupplyDemandDetails does for the header.
     */
    private void share() {
        Bundle bundle = new Bundle();
        //分享描述
        bundle.putString("shareDesc", entity.getShareContent());
        //分享链接
        bundle.putString("shareUrl", entity.getShareUrl());
        //分享标题
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【采购】" + entity.getShareTitle());
        }
        //分享类型
        bundle.putString("shareType", "1");
        // These are static fields on WXCallBack, set just before ShareActivity starts; each share
        // from this screen overwrites them.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Confirmation before removing a collection; the sure button sends the cancel request, then
     * dismisses.
     */
    private void cancelCollection() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您已收藏，是否取消！");
        dialog.setYesTxt("取消收藏");
        dialog.setCureTxt("关闭");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            collection(true);
            dialog1.dismiss();
        });
        dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * Picks the cancel or add endpoint and, on success, flips isCollect locally instead of
     * reloading. Example: isCollect false, add succeeds, isCollect becomes true and the collected
     * image is shown; on error or a non-"000" code nothing changes.
     */
    private void collection(boolean isCancel) {
        String url;
        if (isCancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        //点赞收藏
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(url);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    entity.setCollect(!entity.isCollect());
                    if (entity.isCollect()) {
                        ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
                    } else {
                        ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
                    }
                }
            }
        });

    }

    /**
     * GETs /supply/getUserPhone with the post id and the stored user id ("" when absent); on "000"
     * the returned data is the number handed to the dialer.
     */
    private void getShelterContact() {
        HashMap<String, String> params = new HashMap<>();
        //供给ID
        params.put("supplyId", entity.getId());
        //访问的UserID
        params.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"));
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    CallPhoneUtils.DIALPhone(mActivity, bean.getData());
                } else {
                    //无权限查看联系方式时弹出提示
                    SetViewPermissionDialogUtils utils = new SetViewPermissionDialogUtils(mActivity);
                    utils.setSupplyDemandDetailsContactInformation(entity, bean);
                }
            }
        });
    }

    /**
     * Title-bar handler: the back icon finishes, only the second right icon goes on, and it needs
     * a passing double-click check and a login before showDialog runs.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_imageview) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            finish();
            return;
        } else if (i != R.id.title_right_imageview2) {
            return;
        }
        //启用还是屏蔽
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //判断是否登录
        if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再修改信息。")) {
            return;
        }
        //判断是启用还是禁用
        showDialog();
    }

    /**
     * Words the dialog from status when shown and reads status again on confirm; status changes
     * only inside loadData's callback, so both reads agree unless a reload lands while the dialog
     * is open.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条报价，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            //判断状态
            LogUtils.i("status=" + status);
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(dialog12 -> dialog12.dismiss());
        dialog.show();
    }

    /**
     * POSTs /supply/enable with supplyId as "ids"; success reloads the details so status and the
     * title icon reflect the new state, and failure is only logged.
     */
    private void startUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/enable"));
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();
                }
            }
        });

    }

    /**
     * Same request shape as startUp, against /supply/disable, and likewise reloads on success.
     */
    private void shield() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/disable"));
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 是否注册eventBus
     */
    @Override
    protected boolean registerEventBus() {
        // Returning true asks the base class to register this activity, which the @Subscribe
        // method needs to receive events.
        return true;
    }

    /**
     * Delivered on the main thread because loadData's callback touches views; any
     * SupplyDemandRefreshBus, from this screen or another, triggers a fresh load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        loadData();
    }

}

/*
 * Shows a paged, three-column grid of business cards that the user can narrow by area, identity
 * type and search text, and lets a logged-in user apply to join the list. Filter choices, search
 * keystrokes and pull-to-refresh all go through the refresh layout's onRefresh, which resets page
 * to 0, sets refresh and calls loadData. Load-more instead increments page and sets LoadMore. The
 * loadData callback either replaces or appends to businessCardBeanList, the list the adapter
 * displays, and then clears both flags. Tapping a card fetches that card's details and opens
 * PowerfulDetailsActivity with them, while a flag stored through SPUtils decides the title's
 * right-hand text.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.businesscard.HomeBusinessCardRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardListBean;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Receives its own title clicks and the selections from the area and identity popups, which call
 * back through the two listener methods registered in initListener.
 */
public class PowerfulEnterpriseActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener {
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_home_business_car)
    RecyclerView mRecyclerViewHomeBusinessCard;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initTitle and read in initData and in the apply callback, so it must exist before
     * initData runs.
     */
    TitleBuilderView titleBuilder;

    private AreaLinkageMenuPoup mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;
    /**
     * Mirrors the stored flag, and is true once an application succeeded. It chooses between
     * sending the apply request and showing the already-applied dialog.
     */
    boolean powerfulEnterpriseApply;


    @Override
    protected int initLayout() {
        return R.layout.activity_powerful_enterprise;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Three cards per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewHomeBusinessCard.setLayoutManager(gridLayoutManager);
        mIdentityIv.setBackgroundResource(R.mipmap.icon_popupu_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_popupu_down);
        // Each popup receives the arrow icon of its own bar; their selection listeners are
        // attached later in initListener.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);
    }

    @Override
    protected void initTitle() {
        titleBuilder = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("热门厂家")
                .setRightText("申请加入")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The stored flag defaults to false, so a first launch shows the apply text.
        powerfulEnterpriseApply= (boolean) SPUtils.get(mActivity, "powerfulEnterpriseApply", false);
        if (!powerfulEnterpriseApply) {
            titleBuilder.setRightText("申请加入");
        } else {
            titleBuilder.setRightText("已申请");
        }
        setHomeBusinessCardRecyclerAdapter();
        page = 0;
        loadData();
        // refresh is read only in the response callback, where it makes the result replace the
        // list instead of appending. It is cleared there when the answer comes.
        refresh = true;

        // The right title text first checks login; a logged-out tap returns there and sends
        // nothing.
        titleBuilder.getRight_textview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再修改信息。")) {
                    return;
                }
                if (!powerfulEnterpriseApply) {
                    powerfulEnterpriseApply();
                } else {
                    // Already applied: show a dialog whose two buttons only close it, with no
                    // request.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("您已申请加入！");
                    generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                    generalDialog.setOnSureButtonClickListener(dialog -> dialog.dismiss());
                    generalDialog.show();
                }
            }
        });

    }

    /**
     * 设置适配器
     */
    private HomeBusinessCardRecyclerAdapter homeBusinessCardRecyclerAdapter;

    /**
     * The adapter is bound to the businessCardBeanList object itself, so later clear/addAll on
     * that list plus notifyDataSetChanged are what update the grid. Replacing the list object
     * after this point would leave the adapter showing the old one.
     */
    private void setHomeBusinessCardRecyclerAdapter() {
        if (businessCardBeanList != null) {
            businessCardBeanList = new ArrayList<>();
        }
        homeBusinessCardRecyclerAdapter = new HomeBusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewHomeBusinessCard.setAdapter(homeBusinessCardRecyclerAdapter);
        // Taps inside the double-click window are ignored, so one tap sends one detail request.
        homeBusinessCardRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("circleId", businessCardBeanList.get(position).getId() + "");
            // The position indexes businessCardBeanList directly, which holds because that list is
            // the adapter's data.
            getBusinessCardDetails(position);
        });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request so that it asks for the next page, and
                // onError steps it back on failure. Example: after pages 0 and 1 are shown,
                // load-more sends page=2; if it fails, page returns to 1 and the next pull asks
                // for 2 again.
                page++;
                loadData();
                // Set after loadData returns but before the asynchronous answer arrives, so the
                // callback still sees it.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0 and replaces the whole list.
                page = 0;
                refresh = true;
                loadData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a full refresh; loadData rereads the text, and answers
                // for older text are dropped in the callback.
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Zero-based page index sent with each list request.
     */
    int page = 0;
    /**
     * The response callback appends when LoadMore is set and replaces when refresh is set, then
     * clears both flags.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Shared with the adapter, so it must only be changed in place.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    /**
     * Empty filters are still sent as empty parameters, not omitted, and the filter callbacks map
     * their "all" choices to empty.
     */
    private String district = "";
    private String identityID = "";
    private String keyWord = "";

    /**
     * 加载数据
     */
    private void loadData() {
        // keyWord records the text this request used, and the callback compares it with the
        // request's own parameter.
        keyWord = mEtSearch.getText().toString().trim();
        HashMap<String, String> parms = new HashMap<>();
        // Fixed page size of 20 cards per request.
        parms.put("size", "20");
        parms.put("page", page + "");
        parms.put("district", district);         //地区
        parms.put("userType", identityID);         //身份类型
        parms.put("keyWord", keyWord);         //关键字
        LogUtils.i(parms.toString());
        // With no network, only a toast is shown and no request is sent.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is stored; otherwise the list is
        // requested without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"))
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Only a failed load-more undoes its page increment, since a refresh
                        // already used page 0.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are finished as failed, whichever of them was running.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("实力企业" + response);
                        // An answer for an earlier search text is dropped: the latest request fills the list.
                        if (!keyWord.equals(parms.get("keyWord"))) {
                            return;
                        }
                        BusinessCardListBean businessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        // Only code "000" touches the list. Any other code, like a network error,
                        // leaves the list as it is, steps a failed load-more's page back, clears
                        // the flags and finishes the indicators.
                        if ("000".equals(businessCardListBean.getCode())) {
                            List<BusinessCardBean> list = businessCardListBean.getData().getContent();
                            if (homeBusinessCardRecyclerAdapter == null) {
                                setHomeBusinessCardRecyclerAdapter();
                            }
                            // Refresh replaces the whole list, while with LoadMore the new page is
                            // appended after the cards already shown.
                            if (refresh) {
                                businessCardBeanList.clear();
                                businessCardBeanList.addAll(list);
                                homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                businessCardBeanList.addAll(list);
                                homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            // Both finish calls run whichever action started the request.
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // When the server marks this page as the last, load-more is put into
                            // its no-more-data state.
                            if (businessCardListBean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The server's message becomes the exception text that onError logs.
                            onError(null, new Exception(businessCardListBean.getMessage()), id);
                        }
                    }
                });
    }

    /**
     * 查看名片详情
     */
    private void getBusinessCardDetails(int position) {
        // The detail request is keyed by the card's userId, not by its id.
        String userId = businessCardBeanList.get(position).getUserId();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("userId", userId);
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the user stays on the list.
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        // Only code "000" opens PowerfulDetailsActivity, passing the parsed bean
                        // as a Serializable extra.
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, PowerfulDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * 申请加入实力企业
     */
    private void powerfulEnterpriseApply() {
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // A POST with no form fields; only the optional Authorization header goes with it.
        postFormBuilder.url(InterfaceUrl.getInterfaceUrl("/user/powerfulEnterpriseApply"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        String code = JSON.parseObject(response, BaseBean.class).getCode();
                        // On success, the title text, the stored flag and the field are all
                        // updated, so a relaunch also shows the applied state.
                        if ("000".equals(code)) {
                            titleBuilder.setRightText("已申请");
                            SPUtils.put(mActivity, "powerfulEnterpriseApply", true);
                            powerfulEnterpriseApply = true;
                        }
                    }
                });
    }


    /**
     * Each bar toggles its popup after the double-click guard: a tap shows it when hidden and
     * closes it when shown.
     */
    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the title's back image is handled here; the right text has its own listener set
            // in initData.
            case R.id.title_left_imageview:
                finish();

                break;
        }
    }

    /**
     * 地区筛选回调
     */
    @Override
    public void OnLinkageMenuClickListener(String province, String district) {
        // The label shows the chosen district as given, while the choice 全国 is sent as an empty
        // district.
        mAreaNameTv.setText(district);
        this.district = district;
        if("全国".equals(district)){
            this.district="";
        }
        // autoRefresh goes through onRefresh, so the new filter is sent starting from page 0.
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * 身份筛选回调
     */
    @Override
    public void OnIdentityPopClickListener(String identityName) {
        // An empty name is ignored, leaving the label, the filter and the popup unchanged.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            // 全部 clears the identity filter; any other name is sent as the userType exactly as
            // shown.
            if("全部".equals(identityName)){
                identityID="";
            }else{
                identityID= identityName;
            }
            mSmartRefreshLayout.autoRefresh();

            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both popup references when the activity is destroyed.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }


}

/*
 * Lists peers' business cards through a PageLoader that holds both the /card/getList path and the
 * list the adapter is built on. A tap first has to pass the login check, then fetches that card
 * owner's details. A "000" answer opens BusinessCardDetailsActivity with the parsed bean, and any
 * other answer shows the server's message in a permission dialog.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.callevo.wastepaper.entity.businesscard.BusinessCardListBean;
import com.callevo.wastepaper.entity.businesscard.CardDetailBean;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.utlis.SetViewPermissionDialogUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 同行名片: peers' business cards, paged; a card opens its owner's card details.
 */
public class BusinessCardListActivity extends MyBaseActivity {

    /**
     * Set up in initView and first refreshed in initData; its list is the data the adapter and the
     * click handler both use.
     */
    private PageLoader<BusinessCardBean> loader;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("同行名片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        loader = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout), "/card/getList", BusinessCardListBean.class);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // Built on loader.list, the same list the click handler indexes by position.
        BusinessCardRecyclerAdapter adapter = new BusinessCardRecyclerAdapter(mActivity, loader.list);
        loader.into(recyclerView, adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // If the login check returns false, nothing is requested.
            if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                getBusinessCardDetails(loader.list.get(position).getUserId());
            }
        });
    }

    @Override
    protected void initData() {
        // Starts loading through the loader that initView has already built.
        loader.refresh();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Same request as MineFragment.getBusinessCardDetails, for the tapped card's owner.
     */
    private void getBusinessCardDetails(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        PostFormBuilder form = OkHttpUtils.post();
        // The token header is added only when a token is held; without one the request still goes
        // out, just without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            form.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        form.url(InterfaceUrl.getInterfaceUrl("/card/getDetail")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the tap leaves no visible result.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                // Only code "000" opens the details; that screen gets both the userId and the bean
                // already fetched.
                if ("000".equals(bean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    // putSerializable needs CardDetailBean to be Serializable; the whole parsed
                    // answer, wrapper included, is passed.
                    bundle.putSerializable("cardDetailBean", bean);
                    UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                } else {
                    // Any other code shows the server's message in a dialog instead of opening
                    // anything.
                    new SetViewPermissionDialogUtils(mActivity).setCardViewPermissionDialog(bean.getMessage());
                }
            }
        });
    }
}

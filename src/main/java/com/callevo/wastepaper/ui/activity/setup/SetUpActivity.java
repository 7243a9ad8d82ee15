/*
 * A settings screen with a personalised recommendation switch, a link to the permission statement
 * and a logout button. The switch state is kept in SharedPreferences through SPUtils and written
 * on every toggle, so other screens can read it. Logout is offered only to a signed-in user,
 * judged by a non-empty access token. It is announced to the rest of the app through an EventBus
 * LoginInBus event.
 */
package com.callevo.wastepaper.ui.activity.setup;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: personalised recommendation switch, permission statement, log out.
 */
public class SetUpActivity extends MyBaseActivity {

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("设置")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        CompoundButton recommend = findViewById(R.id.id_sw_recommendation);
        // Read as a boolean by SupplyDemandDetailsActivity, default false.
        recommend.setChecked((boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false));
        // Saved at once on each change; there is no separate save step.
        recommend.setOnCheckedChangeListener((b, checked) -> SPUtils.put(mActivity, "personalizedRecommendationStatus", checked));
        // With an empty token the button is gone, so the logout handler below cannot be reached.
        findViewById(R.id.id_btn_logout).setVisibility(StringUtils.isNotEmpty(JGApplication.getAccess_token()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_rl_authority).setOnClickListener(v -> startActivity(new Intent(mActivity, AuthorityActivity.class)));
        findViewById(R.id.id_btn_logout).setOnClickListener(v -> {
            // The server drops the token; MainActivity and MineFragment clear the user and the
            // stored login on the event.
            OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/logout"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
            // Posted right after the request is queued, not in its callback, so the local logout
            // happens whether or not the server call succeeds.
            EventBus.getDefault().post(new LoginInBus(2));
            finish();
        });
    }
}

/*
 * All the work happens in one request in initData; the other lifecycle hooks are empty. Either
 * kind of failure, a network error or a code other than "000", shows a toast and finishes with no
 * next screen, so the app simply closes. On success the config is stored first and only then is
 * the next screen chosen by whether a token is held.
 */
package com.callevo.wastepaper.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.ConfigSystemBean;
import com.callevo.wastepaper.ui.activity.user.LoginActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Launcher: loads the system config into JGApplication, then opens MainActivity, or LoginActivity
 * as the first screen when nobody is logged in.
 */
public class SplashActivity extends MyBaseActivity {

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The request carries no Authorization header, so it works before anyone has logged in.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // Shows a network-unavailable message, then closes the splash.
                ToastUtil.showShort(mActivity, "网络不可用，请检查网络");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigSystemBean bean = JSON.parseObject(response, ConfigSystemBean.class);
                if (!"000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finish();
                    return;
                }
                // Stored before either next screen starts, so both find the config already set.
                JGApplication.setConfigSystem(bean);
                // Only whether a token is present is checked, not whether it is still accepted;
                // any non-empty token leads to MainActivity.
                if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class).putExtra("isFirstStart", true));
                }
                // Finishing after starting the next screen takes the splash off the back stack, so
                // Back does not return here.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
    }
}

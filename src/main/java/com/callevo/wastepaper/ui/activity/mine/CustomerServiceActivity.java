/*
 * Resolves the service phone number once in initView, shows it, and hands it to
 * CallPhoneUtils.DIALPhone when the call button is pressed.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.utlis.CallPhoneUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.StringUtils;

/**
 * 客服: shows the service phone from the system config (or the bundled one) and dials it.
 */
public class CustomerServiceActivity extends MyBaseActivity {

    private String phone;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("联系客服")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        // The config chain is read without null checks, so the system config must already be
        // loaded in JGApplication when this screen opens.
        phone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
        if (StringUtils.isEmpty(phone)) {
            // An empty or missing configured number falls back to the bundled string resource.
            phone = getString(R.string.custom_phone);
        }
        ((TextView) findViewById(R.id.id_tv_service_phone)).setText(phone);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Uses the phone field set in initView, so that method must have run first.
        findViewById(R.id.id_btn_call).setOnClickListener(v -> CallPhoneUtils.DIALPhone(mActivity, phone));
    }
}

/*
 * Shows the payment described by WXCallBack's static fields, with a result line that starts as
 * "支付成功". initView then hands the launching intent to the WeChat API, which calls onResp when the
 * intent carries a WeChat answer; onNewIntent does the same for an intent delivered to the running
 * screen. Only a pay response changes the result line: code 0 keeps success and posts
 * LoginInBus(1), and other codes show cancelled or failed.
 */
package com.callevo.wastepaper.wxapi;

import android.content.Intent;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.utlis.CalcUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果: WeChat's pay callback (its answer arrives in onResp) and the result page of the
 * payment described by WXCallBack. Opened without a WeChat answer, after Alipay's "9000", it
 * shows the payment as done.
 */
public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView mTvPayResult;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("支付结果")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvPayResult = findViewById(R.id.id_tv_pay_result);
        ((TextView) findViewById(R.id.id_tv_pay_details)).setText(StringUtils.appand(
                "会员：", WXCallBack.memberName, "\n说明：", WXCallBack.memberIntroduce,
                "\n价格：￥", WXCallBack.memberPrice, "\n优惠：￥", WXCallBack.amountOfMoney,
                "\n实付：￥", Math.max(CalcUtils.sub(WXCallBack.memberPrice, WXCallBack.amountOfMoney), 0),
                "\n订单编号：", WXCallBack.outTradeNo));
        // Default result, kept when no WeChat answer arrives, as after Alipay.
        mTvPayResult.setText("支付成功");
        // A null app id is passed here; handleIntent reads the intent and calls onReq or onResp on
        // this screen.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_finish).setOnClickListener(v -> finish());
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /** errCode 0 is paid; -1 failed, -2 cancelled. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                mTvPayResult.setText("支付成功");
                // Posted only on success, for subscribers on the default EventBus.
                EventBus.getDefault().post(new LoginInBus(1));
            } else {
                // -2 is a cancel; every other nonzero code counts as a failure.
                mTvPayResult.setText(resp.errCode == -2 ? "支付已取消" : "支付失败");
            }
        }
    }
}

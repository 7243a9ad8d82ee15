/*
 * Sells a membership package in a fixed chain. initData loads the packages, makes one radio button
 * for each and picks the first, and separately loads the usable coupons. setPackage and coupon
 * taps both end in setPrice, which shows the price and copies it into WXCallBack's static fields.
 * The buy button checks the agreement box, login and a chosen package, then post sends the apply
 * request, whose order number feeds the prepay request, whose answer goes to wxPay or alipay;
 * memberPackage, coupon and orderNo carry state between these steps.
 */
package com.callevo.wastepaper.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.UseCouponsRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.PayResult;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.WxPayBean;
import com.callevo.wastepaper.entity.member.PriceTemplateBean;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.callevo.wastepaper.entity.mine.CouponsListBean;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.utlis.CalcUtils;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.callevo.wastepaper.wxapi.WXPayEntryActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通会员: the membership packages the server offers, an optional coupon, and payment by WeChat or
 * Alipay, the same way as OpenMemberCompanyActivity.
 */
public class OpenMemberActivity extends MyBaseActivity {

    /** A package with the price fields the server sends besides the template's. */
    public static class Package extends PriceTemplateBean {
        /**
         * Public fields that fastjson fills straight from the answer beside what PriceTemplateBean
         * holds; priceDisc is the price that every display and calculation here uses.
         */
        public double priceDisc;
        public String serviceContent;
    }

    /**
     * Package buttons are created at run time and added to this group, which keeps just one of
     * them checked.
     */
    private RadioGroup mRgPackage;
    private RadioButton mRbAlipay;
    private TextView mTvRemark, mTvTotalPrice, mTvRealPrice;
    private CheckBox mCbPermissionSetting;
    /**
     * A final list shared with the coupon adapter; it is filled in place and the adapter is
     * notified, never replaced.
     */
    private final List<CouponsBean> couponsList = new ArrayList<>();
    private UseCouponsRecyclerAdapter couponsAdapter;
    /**
     * Chosen package and coupon; null means none has been chosen yet, which setPrice treats as 0.
     */
    private Package memberPackage;
    private CouponsBean coupon;
    /**
     * Set from the apply answer and read by wxPay and alipay, so payment can only follow a
     * successful apply on this screen.
     */
    private String orderNo;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initView() {
        mRgPackage = findViewById(R.id.id_rg_package);
        mRbAlipay = findViewById(R.id.id_rb_alipay);
        mTvRemark = findViewById(R.id.id_tv_remark);
        mTvTotalPrice = findViewById(R.id.id_tv_total_price);
        mTvRealPrice = findViewById(R.id.id_tv_real_price);
        mCbPermissionSetting = findViewById(R.id.id_cb_permission_setting);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_coupons);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        couponsAdapter = new UseCouponsRecyclerAdapter(mActivity, couponsList);
        recyclerView.setAdapter(couponsAdapter);
        // A tap selects one coupon; a second tap on it drops it.
        couponsAdapter.setOnItemClickListener((v, position) -> {
            CouponsBean tapped = couponsList.get(position);
            // For example, with A selected, tapping B clears A and selects B; tapping B again
            // flips select to false, so all end up cleared and coupon becomes null.
            boolean select = !tapped.getSelection();
            for (CouponsBean bean : couponsList) {
                bean.setSelection(false);
            }
            tapped.setSelection(select);
            coupon = select ? tapped : null;
            couponsAdapter.notifyDataSetChanged();
            setPrice();
        });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("开通会员")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        ((RadioButton) findViewById(R.id.id_rb_we_chat)).setChecked(true);
        // The package and coupon requests go out together and may answer in either order; setPrice
        // works with whichever of the two is known.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/member/fuse/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员套餐" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // A TypeReference keeps the nested generic types, so each item parses as a Package
                // with its public fields; a plain class argument would not carry the item type
                // inside PageBean.
                ResultBean<PageBean<Package>> bean = JSON.parseObject(response,
                        new TypeReference<ResultBean<PageBean<Package>>>() {
                        });
                if (!"000".equals(bean.getCode())) {
                    return;
                }
                for (Package item : bean.getData().getContent()) {
                    RadioButton button = new RadioButton(mActivity);
                    // The text is the name, two spaces, ￥ and priceDisc as a double, then the
                    // description on a second line; for example a price of 99 shows as ￥99.0.
                    button.setText(item.getMemberFuseName() + "  ￥" + item.priceDisc + "\n" + item.getMemberFuseDesc());
                    button.setPadding(0, 16, 0, 16);
                    // A tap calls setPackage directly rather than relying on the group's check
                    // change.
                    button.setOnClickListener(v -> setPackage(item));
                    mRgPackage.addView(button);
                }
                // The first package is the default choice.
                if (mRgPackage.getChildCount() > 0) {
                    ((RadioButton) mRgPackage.getChildAt(0)).setChecked(true);
                    // setChecked does not fire the OnClickListener, so the first package is also
                    // set here; without this memberPackage would stay null and the buy button
                    // would do nothing until a tap.
                    setPackage(bean.getData().getContent().get(0));
                }
            }
        });
        // One request for page 0 with size 100 and useStatus "1"; no further pages are asked for.
        Map<String, String> params = new HashMap<>();
        params.put("useStatus", "1");
        params.put("page", "0");
        params.put("size", "100");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/coupon/getList")).params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("可用优惠券" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                CouponsListBean bean = JSON.parseObject(response, CouponsListBean.class);
                if ("000".equals(bean.getCode()) && bean.getData() != null) {
                    couponsList.addAll(bean.getData().getContent());
                    couponsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called for the first package and on each tap; the remark shows that package's
     * serviceContent.
     */
    private void setPackage(Package item) {
        memberPackage = item;
        mTvRemark.setText(item.serviceContent);
        setPrice();
    }

    /** The package price less the chosen coupon, never below 0. */
    private void setPrice() {
        // With no package the total reads ￥0.0. With priceDisc 99 and a 120 coupon the difference
        // is negative, so Math.max gives 0. Because Math.max(double, int) returns a double, the
        // text is in the form ￥79.0.
        double priceDisc = memberPackage == null ? 0 : memberPackage.priceDisc;
        double amountOfMoney = coupon == null ? 0 : coupon.getAmountOfMoney();
        mTvTotalPrice.setText("￥" + priceDisc);
        mTvRealPrice.setText("￥" + Math.max(CalcUtils.sub(priceDisc, amountOfMoney), 0));
        // Static fields on WXCallBack keep the full price and the coupon amount beyond this
        // activity, which can finish before payment is answered.
        WXCallBack.memberPrice = priceDisc;
        WXCallBack.amountOfMoney = amountOfMoney;
    }

    private void openMember() {
        // The checks run in order: agreement box, then login, then a chosen package, then the
        // double-click guard; the || short-circuits, so a failed login check skips the rest.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再购买会员。") || memberPackage == null
                || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Package name and description go to static WXCallBack fields before the request,
        // alongside the prices setPrice already put there.
        WXCallBack.memberIntroduce = memberPackage.getMemberFuseDesc();
        WXCallBack.memberName = memberPackage.getMemberFuseName();
        Map<String, String> param = new HashMap<>();
        param.put("fuseId", memberPackage.getId());
        // payWay carries the channel's Chinese label, 支付宝 (Alipay) or 微信 (WeChat), read from the
        // radio button at tap time.
        param.put("payWay", mRbAlipay.isChecked() ? "支付宝" : "微信");
        // couponId is sent only when a coupon is chosen.
        if (coupon != null) {
            param.put("couponId", coupon.getId());
        }
        post("/member/fuse/apply", param);
    }

    /**
     * The apply request answers the order number, which then goes to the prepay of the chosen
     * channel; the prepay answers what that channel's SDK takes.
     */
    private void post(String path, Map<String, String> params) {
        // The same callback serves both steps; the path tells them apart, and each step sends the
        // token header.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(path)).params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // A failure at either step shows the server's message and stops the chain.
                if (!"000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                } else if (path.endsWith("/apply")) {
                    // For apply, data is the order number as plain text, kept for the payment
                    // callbacks.
                    orderNo = baseBean.getData();
                    Map<String, String> param = new HashMap<>();
                    param.put("orderNo", orderNo);
                    // 2: a package, where the business-card membership sends 1.
                    param.put("memberWay", "2");
                    // The prepay channel is read from the radio button now, and read again when
                    // the answer arrives to choose wxPay or alipay.
                    post(mRbAlipay.isChecked() ? "/pay/zfb/prepay" : "/pay/wx/prepay", param);
                } else if (mRbAlipay.isChecked()) {
                    alipay(baseBean.getData());
                } else {
                    wxPay(baseBean.getData());
                }
            }
        });
    }

    private void wxPay(String data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        WxPayBean bean = JSON.parseObject(data, WxPayBean.class);
        // Order number and mark are left in WXCallBack before the request, for the screen WeChat
        // answers to.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getMch_id();
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimestamp();
        // packageValue must be the fixed string Sign=WXPay for a WeChat app payment request.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        // WeChat answers WXPayEntryActivity; without a WeChat app the SDK refuses the request.
        if (msgApi.sendReq(request)) {
            // The screen closes as soon as WeChat accepts the request; the outcome goes to
            // WXPayEntryActivity instead.
            finish();
        } else {
            ToastUtil.showShort(mActivity, "支付失败");
        }
    }

    /** Alipay must be called off the main thread; its answer is handled back on it. */
    private void alipay(String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until Alipay returns, which is why it runs on this worker thread;
            // result is the raw status map.
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            LogUtils.e("支付宝支付--------" + result);
            // Toasts, finish and startActivity touch the UI, so the answer is handled back on the
            // main thread.
            runOnUiThread(() -> {
                WXCallBack.outTradeNo = orderNo;
                WXCallBack.mark = "0";
                // Result status 9000 is treated as paid; any other status, including a cancel,
                // shows 支付失败 (payment failed).
                if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                    // On success a LoginInBus(1) is posted to EventBus, this screen closes and
                    // WXPayEntryActivity opens, the same screen WeChat answers to.
                    EventBus.getDefault().post(new LoginInBus(1));
                    finish();
                    startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                } else {
                    ToastUtil.showShort(mActivity, "支付失败");
                }
            });
        }).start();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_open_member).setOnClickListener(v -> openMember());
        SpannableStringBuilder text = new SpannableStringBuilder("请您阅读并同意《会员服务协议》");
        // Characters 7 to 15, end exclusive, cover 《会员服务协议》 with its brackets: 请您阅读并同意 is seven
        // characters and the bracketed title eight.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Stops a quick double tap from opening the agreement page twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "会员服务协议")
                        .putExtra("url", InterfaceUrl.getInterfaceUrl("/membershipServiceAgreement.html")));
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView mTvClick = findViewById(R.id.id_tv_click);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(text);
    }
}

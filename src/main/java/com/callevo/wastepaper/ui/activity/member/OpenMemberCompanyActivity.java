/*
 * Lets a signed-in user buy or renew a card membership by loading price plans into a horizontal
 * list and paying for the chosen one with Alipay or WeChat. The screen reads its intent extras,
 * fills a user header, and loads the plans; the first plan becomes the selection held in
 * memberListBean. Once the agreement box is ticked, the pay button posts an apply or renew
 * request. The returned order number goes to a prepay endpoint for the checked channel, and that
 * reply drives the payment SDK. Prices and order details are also written to static fields on
 * WXCallBack.
 */
package com.callevo.wastepaper.ui.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.callevo.wastepaper.MainActivity;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.member.MemberPriceRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.LoginInBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.PayResult;
import com.callevo.wastepaper.entity.SaveAlipayOrderBean;
import com.callevo.wastepaper.entity.WxPayBean;
import com.callevo.wastepaper.entity.member.MemberListBean;
import com.callevo.wastepaper.entity.member.MemberPriceListBean;
import com.callevo.wastepaper.entity.user.UserDetailsBean;
import com.callevo.wastepaper.ui.activity.other.MyWebActivity;
import com.callevo.wastepaper.utlis.CalcUtils;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.callevo.wastepaper.wxapi.WXPayEntryActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The title and order endpoint depend on the moduleType extra: "2" means renew, and any other
 * value, including a missing one, means open.
 */
public class OpenMemberCompanyActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_rb_we_chat)
    RadioButton mRbWeChat;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_ib_return)
    ImageView mIbReturn;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.id_tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.id_tv_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;

    /**
     * Label sent as the payWay form field; it is reset from the Alipay radio button on every press
     * of the pay button.
     */
    private String payWay;
    /**
     * Currently selected plan. It stays null until loadData gets a successful, non-empty reply,
     * and openMember returns early while it is null.
     */
    private MemberListBean memberListBean;
    /**
     * Backing list shared with MemberPriceRecyclerAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    private String remark;
    /**
     * Intent extras: foreignId is sent only when non-empty, type picks renew ("2") or open, and
     * memberNo is sent only on renew.
     */
    private String foreignId,type,memberNo;

    @Override
    protected int initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_open_member_company;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        foreignId = getIntent().getStringExtra("foreignId");
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewOrderStyle.setLayoutManager(linearLayoutManager);
        setUserInformation();
    }

    @SuppressLint("SetTextI18n")
    private void setUserInformation() {
        LogUtils.i(MainActivity.getUserTypeBean().toString());
        UserDetailsBean.DataBean data = MainActivity.getUserTypeBean().getData();

        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, data.getAvatarUrl(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait, 250);
        }
        mTvName.setText("姓名：" + data.getName());
        try {
            String phone = data.getPhone();
            String substring;
            // Masks the middle of the phone by keeping chars 0-2 and everything from index 7, so
            // "12345678901" shows as "123****8901". A phone shorter than 7 chars makes substring
            // throw, and the catch then shows an empty label. An empty phone leaves the label
            // untouched.
            if (StringUtils.isNotEmpty(phone)) {
                substring = phone.substring(0, 3);
                String substring1 = phone.substring(7, phone.length());
                substring = substring + "****" + substring1;
                mTvPhone.setText("电话：" + substring);
            }
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the plan list for category 1 and memberTypeCode 321. Errors are only logged, so the
     * list stays empty and nothing is selected.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", "1");//类目
        params.put("memberTypeCode", "321");//类型
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token exists; otherwise the request goes
        // without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i(" 价格模板-获取列表" + response);
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        // Any code other than "000" leaves the list and the selection unchanged.
                        if ("000".equals(memberPriceListBean.getCode())) {
                            /*添加数据*/
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                            /* 金额*/
                            if (memberListBeanList.size() > 0) {
                                memberListBean = memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                                setPrice();
                            }
                        }
                    }

                });
    }


    @Override
    protected void initTitle() {
        // Renewal and first purchase share this screen; only the title text differs here, while
        // openMember picks the endpoint from the same test.
        if ("2".equals(type)){
            mTvTitleMiddle.setText("续费名片会员");
        }else {
            mTvTitleMiddle.setText("开通名片会员");
        }

        // This is the only view registered with the activity's onClick, which just finishes the
        // screen.
        mIbReturn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // WeChat is the default; Alipay is used only when its own button is checked.
        mRbWeChat.setChecked(true);
        // The adapter must exist before loadData, because the reply calls notifyDataSetChanged on
        // it.
        setMemberPriceRecyclerAdapter();
        loadData();

    }

    MemberPriceRecyclerAdapter memberPriceRecyclerAdapter;

    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new MemberPriceRecyclerAdapter(mActivity, memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        // Keeps exactly one plan selected by clearing every flag, then marking the tapped
        // position. The loop variable shadows the field; the assignment after the loop sets the
        // field.
        memberPriceRecyclerAdapter.setOnItemClickListener((v, position) -> {
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            setPrice();
        });
    }

    /**
     * Wrapped in runOnUiThread so it can be called from network callbacks as well as from clicks.
     * With no selection, priceDisc stays 0, the total label is left as it was, and the paid label
     * shows CalcUtils.sub(0, 0).
     */
    private void setPrice() {
        runOnUiThread(() -> {
            double priceDisc = 0;
            if (memberListBean != null) {
                priceDisc = memberListBean.getPriceDisc();
                mTvTotalPrice.setText("￥" + priceDisc);
            }
            Double sub = CalcUtils.sub(priceDisc, 0);
            LogUtils.i("" + sub);
            mTvRealPrice.setText("￥" + sub);
            // Each call overwrites the WXCallBack price and resets amountOfMoney to 0.
            WXCallBack.memberPrice = priceDisc;
            WXCallBack.amountOfMoney = 0;
        });


    }

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // The agreement must be ticked first; otherwise a toast asks the user to accept it and no
        // request is sent.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    private void openMember() {
        // Stops when againJudgeLogin returns false (it is passed the prompt to show) or when no
        // plan has loaded yet.
        if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再购买会员。") || memberListBean == null) {
            return;
        }
        WXCallBack.memberIntroduce = memberListBean.getDesc();
        WXCallBack.memberName = "名片会员";
        WXCallBack.memberPrice = memberListBean.getPriceDisc();
        WXCallBack.amountOfMoney = 0;
        // The double-click guard runs after the WXCallBack fields are written, so a rejected
        // repeat tap still rewrites them with the same values.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Map<String, String> param = new HashMap<>();
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        // categoryId 1 and memberType 321 match the category and memberTypeCode used in loadData.
        // The plan fields come from the current selection.
        param.put("categoryId", 1 + "");
        param.put("duration", memberListBean.getDuration() + "");
        param.put("memberType", 321 + "");
        param.put("modelId", memberListBean.getId() + "");
        param.put("payWay", payWay);
        param.put("priceDisc", memberListBean.getPriceDisc() + "");
        param.put("priceOrig", memberListBean.getPriceOrig() + "");
        param.put("times", memberListBean.getTimes() + "");
        if (StringUtils.isNotEmpty(foreignId)) {
            param.put("foreignId", foreignId);
        }
        LogUtils.i(param.toString());
        String path="";
        // Renewal posts to /member/renew and adds memberNo; every other type posts to
        // /member/apply without it.
        if ("2".equals(type)){
            path="/member/renew";
            param.put("memberNo",memberNo);
        }else {
            path="/member/apply";
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder
                .url(InterfaceUrl.getInterfaceUrl(path))
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        try {
                            // On "000" the data is the order number. It is stored in orderNo, and
                            // the channel is chosen by the radio button's state when the reply
                            // arrives, not when the button was pressed.
                            if ("000".equals(baseBean.getCode())) {
                                orderNo = baseBean.getData();
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(baseBean.getData());
                                } else {
                                    payWxPrepay(baseBean.getData());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Second step for Alipay: posts the order number with memberWay 1. On "000" the data is passed
     * on as the order string for the Alipay SDK. Other codes and errors give the user no message.
     */
    private void payZfbPrepay(String orderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("memberWay", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            alipay(baseBean.getData());
                        }
                    }

                });
    }

    /**
     * Second step for WeChat: same request as the Alipay one, but on "000" the data is a JSON
     * string that wxPay parses into WxPayBean.
     */
    private void payWxPrepay(String orderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("memberWay", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            wxPay(baseBean.getData());
                        }
                    }

                });
    }

    /**
     * Fills a PayReq from the prepay fields, using the fixed package value "Sign=WXPay", and sends
     * it. The activity finishes right after the send, so nothing here waits for the result.
     */
    private void wxPay(String data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        WxPayBean bean = JSON.parseObject(data, WxPayBean.class);
        // The order number and mark are set before sending, because the activity is gone once
        // sendReq returns.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getMch_id();
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        msgApi.sendReq(request);
        finish();
    }

    private SaveAlipayOrderBean alipayOrderBean;

    /**
     * Order number from the apply or renew reply; it is copied into WXCallBack.outTradeNo by both
     * payment paths.
     */
    String orderNo;
    /**
     * The message what value that mHandler treats as an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Does nothing when the order string is null. payV2 blocks until the Alipay flow returns, so
     * it runs on its own thread and passes the result map to mHandler.
     */
    private void alipay(final String orderInfo) {
        if (orderInfo != null) {
            try {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(mActivity);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    WXCallBack.mark = "0";
                    // On success it posts LoginInBus(1), closes this screen and opens
                    // WXPayEntryActivity. Any other status, including a cancel, shows a failure
                    // toast and calls dealFailOrder.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    public void dealFailOrder(){

    }

    @Override
    protected void initListener() {
        // Makes each whole row select its radio button, not just the button itself.
        findViewById(R.id.id_ll_we_chat).setOnClickListener(view -> mRbWeChat.setChecked(true));
        findViewById(R.id.id_ll_alipay).setOnClickListener(view -> mRbAlipay.setChecked(true));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String s = "请您阅读并同意《会员服务协议》";
        spannableStringBuilder.append(s);
        // In the 15-char text, index 7 is the opening 《 and 15 is the end, so the clickable and
        // blue ranges cover exactly 《会员服务协议》. Changing the text means changing both ranges.
        spannableStringBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The same double-click guard as the pay button stops the agreement page
                        // from opening twice.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        OpenMemberCompanyActivity.this.startActivity(new Intent(mActivity, MyWebActivity.class)
                                .putExtra("name", "会员服务协议")
                                .putExtra("url", InterfaceUrl.getInterfaceUrl("/membershipServiceAgreement.html")));
                    }
                },
                7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannableStringBuilder);

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

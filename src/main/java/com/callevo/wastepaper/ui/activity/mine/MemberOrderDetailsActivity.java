/*
 * Shows the details of one order passed in through the launching Intent and lets the user confirm
 * that order with the server. initView reads three extras: the order bean, the order id and a type
 * string. setOrderDetailsView then fills the bound views from the bean. The type, "fuseOrder" or
 * "order", decides which name and which duration or count row is shown, and later which confirm
 * endpoint orderDetermine posts to. The confirm button is visible only while the order has no
 * confirm time, and a server code of "000" closes the screen.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.mine.OrderDetailsBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 订单信息
 */
public class MemberOrderDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_et_member_introduction)
    TextView mEtMemberIntroduction;//会员介绍
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_telephone)
    TextView mTvTelephone;
    @BindView(R.id.id_tv_confirmation_time)
    TextView mTvConfirmationTime;//确认日期
    @BindView(R.id.id_tv_payment_time)
    TextView mTvPaymentTime;//支付日期
    @BindView(R.id.id_btn_order_determine)
    Button mBtnOrderDetermine;//订单确定
    @BindView(R.id.id_tv_member_name)
    TextView mTvMemberName;//会员名称

    @BindView(R.id.id_tv_total_price)
    TextView mTvTotalPrice;//价格
    @BindView(R.id.id_tv_coupon_price)
    TextView mTvCouponPrice;//优惠金额
    @BindView(R.id.id_tv_total_price1)
    TextView mTvTotalPrice1;//价格
    @BindView(R.id.id_tv_member_time)
    TextView mTvMemberTime;//时长或条数
    @BindView(R.id.id_tv_order_no)
    TextView mTvOrderNo;//订单编号
    @BindView(R.id.id_tv_member_time_name)
    TextView mTvMemberTimeName;//时长或条数的标题
    @BindView(R.id.id_tv_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.id_ll_member_time_name)
    LinearLayout mLlMemberTimeName;
    @BindView(R.id.id_ll_coupon_price)
    LinearLayout mLlCouponPrice;
    /**
     * These three fields are set once from Intent extras in initView and read later by
     * setOrderDetailsView and orderDetermine, where type selects the branches.
     */
    OrderDetailsBean orderDetailsBean;
    String orderId;
    String type;

    @Override
    protected void initView() {

        orderDetailsBean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        // Any exception while filling the views is printed and swallowed, such as getData on a
        // bean extra that was never supplied, and the layout keeps its default contents.
        try {
            setOrderDetailsView(orderDetailsBean.getData());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_member_order_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

        // The activity itself is the back listener: onClick finishes the activity when the title's
        // left image is tapped.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("订单详情")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置数据
     */
    private void setOrderDetailsView(OrderDetailsBean.DataBean data) {

        // Only "fuseOrder" and "order" set the member name and the duration or count row; with any
        // other type those views keep their defaults, while the shared fields below are still
        // filled.
        if ("fuseOrder".equals(type)) {//熔断权益
            if (StringUtils.isNotEmpty(data.getDurationDesc())) {//时长
                mLlMemberTimeName.setVisibility(View.VISIBLE);
                mTvMemberName.setText(data.getMemberFuseName());
                mTvMemberTime.setText(data.getDurationDesc());
                mTvMemberTimeName.setText("开通时长");
            } else {
                mTvMemberName.setText(data.getMemberFuseName());
                mLlMemberTimeName.setVisibility(View.GONE);
            }
        } else if ("order".equals(type)) {//会员
            // A limitType of "1" is shown by duration. Any other value, including null, falls to
            // the count branch, where remainTimes "20" displays as "20条" under the 开通条数 title.
            if ("1".equals(data.getLimitType())) {//会员
                if (StringUtils.isNotEmpty(data.getDurationDesc())) {//时长
                    mLlMemberTimeName.setVisibility(View.VISIBLE);
                    mTvMemberName.setText(data.getMemberTypeDesc());
                    mTvMemberTime.setText(data.getDurationDesc());
                    mTvMemberTimeName.setText("开通时长");

                } else {
                    mTvMemberName.setText(data.getMemberTypeDesc());
                    mLlMemberTimeName.setVisibility(View.GONE);
                }

            } else {
                if (StringUtils.isNotEmpty(data.getRemainTimes())) {//条数
                    mTvMemberName.setText(data.getMemberTypeDesc());
                    mLlMemberTimeName.setVisibility(View.VISIBLE);
                    mTvMemberTime.setText(data.getRemainTimes() + "条");
                    mTvMemberTimeName.setText("开通条数");
                } else {
                    mTvMemberName.setText(data.getMemberTypeDesc());
                    mLlMemberTimeName.setVisibility(View.GONE);
                }
            }
        }
        mEtMemberIntroduction.setText(data.getServiceContent());
        mTvName.setText(data.getUserName());
        mTvTelephone.setText(data.getUserPhone());
        mTvOrderNo.setText(data.getOrderNo());
        // The payment date label is filled from the order's start time, not from a separate
        // payment field, formatted as yyyy-MM-dd HH:mm:ss.
        mTvPaymentTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));

        // An empty confirm time means the order is still unconfirmed, so the confirm button stays
        // visible. Otherwise the button is hidden, and the confirm time string is parsed with
        // Long.valueOf before it is formatted.
        if (StringUtils.isEmpty(data.getConfirmTime())) {
            mTvConfirmationTime.setText("没有确认");
            mBtnOrderDetermine.setVisibility(View.VISIBLE);
        } else {
            mBtnOrderDetermine.setVisibility(View.GONE);
            String confirmTime = data.getConfirmTime();
            mTvConfirmationTime.setText(DateUtils.convertToString(Long.valueOf(confirmTime), "yyyy-MM-dd HH:mm:ss"));
        }

        // Both price labels show priceDisc and the paid label shows paidPrice, each with a ￥
        // prefix. A priceDisc of 100 and a paidPrice of 80 therefore display as ￥100, ￥100 and
        // ￥80.
        mTvTotalPrice1.setText("￥" + data.getPriceDisc());
        mTvTotalPrice.setText("￥" + data.getPriceDisc());//原价
        mTvRealPrice.setText("￥" + data.getPaidPrice());//实际价格

        // The coupon row appears only when useCoupons is true, and it then shows the discount as a
        // negative amount, for example -￥20.
        if (data.getUseCoupons()) {//是否使用优惠券
            mLlCouponPrice.setVisibility(View.VISIBLE);
            mTvCouponPrice.setText("-￥" + data.getCouponPrice());
        } else {
            mLlCouponPrice.setVisibility(View.GONE);
        }


    }

    /**
     * The binding class wires this method to the confirm button through a debouncing listener; the
     * id check only repeats that binding.
     */
    @OnClick(R.id.id_btn_order_determine)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id_btn_order_determine) {//订单确认

            orderDetermine();

        }
    }

    /**
     * 订单确定
     */
    private void orderDetermine() {

        // The form body carries only the order id taken from the Intent.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        // With no network the user gets a toast and no request is sent; a failure to show the
        // toast is printed and the method still returns.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String url = "";
        // The same type string that chose the displayed rows also chooses the confirm endpoint
        // path.
        if ("fuseOrder".equals(type)) {//熔断权益
            url = InterfaceUrl.getInterfaceUrl("/mine/fuseOrder/confirm");
        } else if ("order".equals(type)) {//会员
            url = InterfaceUrl.getInterfaceUrl("/mine/order/confirm");
        }
        PostFormBuilder post = OkHttpUtils.post();
        // The Authorization header is added only when an access token is stored, with the token
        // appended straight after "bearer".
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        post.url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        // The reply is read as a BaseBean. A code of "000" closes the activity,
                        // and any other code leaves it open with no message.
                        BaseBean detailsBaseBean = JSON.parseObject(response, BaseBean.class);
                        String code = detailsBaseBean.getCode();
                        if ("000".equals(code)) {
                            finish();
                        }
                    }
                });
    }


    /**
     * This handles only the title bar's left image, which closes the screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}

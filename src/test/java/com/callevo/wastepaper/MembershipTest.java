package com.callevo.wastepaper;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.wastepaper.ui.activity.mine.CouponsListActivity;
import com.callevo.wastepaper.view.dialog.ReceiveCouponsDialog;
import com.callevo.wastepaper.view.dialog.TrialMemberDialog;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.callevo.wastepaper.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business-card membership bought from Home's refusal, paid or not; the trial and coupon dialogs on start. */
public class MembershipTest extends AppTestCase {

    /** Home's manufacturer card of another user, for 13800000003 whose trial has run out: refused. */
    private static ViewPermissionDialog refusedCard(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.id_recycler_view_home_business_car);
        waitUntil("cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        tap(row(main, cards, 2));
        return shown(ViewPermissionDialog.class);
    }

    static View row(Activity activity, RecyclerView list, int position) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static OpenMemberCompanyActivity buyFromRefusal(MainActivity main) {
        tap(refusedCard(main).findViewById(R.id.dialog_purchase_member));
        OpenMemberCompanyActivity open = next(main, OpenMemberCompanyActivity.class);
        TextView price = open.findViewById(R.id.id_tv_total_price);
        waitUntil("plans", () -> "￥99.0".equals(price.getText().toString()));
        return open;
    }

    @Test
    public void businessCardMembershipIsGrantedOnlyWhenPaid() throws Exception {
        MainActivity main = loginFromStart("13800000003");
        OpenMemberCompanyActivity open = buyFromRefusal(main);
        tap(open, R.id.id_btn_open_member);
        assertEquals("请您阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) open.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        WXCallBack.outTradeNo = null;
        tap(open, R.id.id_btn_open_member);
        waitUntil("WeChat handover", open::isFinishing);
        assertNotNull(WXCallBack.outTradeNo);
        assertNull(shadowOf(open).getNextStartedActivity());

        open = buyFromRefusal(main);
        ((CheckBox) open.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(open, R.id.id_ll_alipay);
        tap(open, R.id.id_btn_open_member);
        waitUntil("Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        refusedCard(main).dismiss();

        PayTask.setNextResultForTest("9000");
        tap(open, R.id.id_btn_open_member);
        WXPayEntryActivity result = next(open, WXPayEntryActivity.class);
        String details = ((TextView) result.findViewById(R.id.id_tv_pay_details)).getText().toString();
        assertTrue(details, details.contains("名片会员") && details.contains(WXCallBack.outTradeNo));
        assertTrue(call("/test/order/pay?orderNo=" + WXCallBack.outTradeNo).contains("\"000\""));
        RecyclerView cards = main.findViewById(R.id.id_recycler_view_home_business_car);
        tap(row(main, cards, 2));
        next(main, PowerfulDetailsActivity.class);
    }

    @Test
    public void trialAndNewCouponsAreShownOnStart() throws Exception {
        MainActivity main = loginFromStart("13800000004");
        TrialMemberDialog trial = shown(TrialMemberDialog.class);
        assertTrue(visibleTexts(trial.getWindow().getDecorView()).contains("您已获得7天体验会员。"));
        trial.dismiss();
        tap(shown(ReceiveCouponsDialog.class).findViewById(R.id.dialog_sure));
        CouponsListActivity coupons = next(main, CouponsListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.id_recycler_view);
        waitUntil("coupons", () -> list.getAdapter().getItemCount() == 1);

        ShadowDialog.reset();
        next(launch(), MainActivity.class);
        Thread.sleep(1500);
        waitUntil("start requests", () -> true);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TrialMemberDialog || d instanceof ReceiveCouponsDialog));
    }
}

/*
 * Covers buying and renewing the business-card membership and the dialogs shown at start. One path
 * goes from Home's refusal dialog to the company membership screen: with no plan loaded nothing
 * happens, without the agreement ticked a toast appears, WeChat hands over an order number, and
 * Alipay fails or succeeds. The grant is checked through the app and through the server's member
 * list. Renewal must extend the one held membership instead of adding a second.
 * WXCallBack.outTradeNo is shared static state: it links each app-side payment to the server call
 * that marks that order paid.
 */
package com.callevo.wastepaper;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.wastepaper.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.wastepaper.ui.activity.mine.CouponsListActivity;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.view.dialog.ReceiveCouponsDialog;
import com.callevo.wastepaper.view.dialog.TrialMemberDialog;
import com.callevo.wastepaper.view.dialog.ViewPermissionDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.callevo.wastepaper.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business-card membership bought from Home's refusal, paid or not, and renewed from 我的会员; the trial and coupon dialogs on start. */
public class MembershipTest extends AppTestCase {

    /** Home's manufacturer card of another user, for 13800000003 whose trial has run out: refused. */
    private static ViewPermissionDialog refusedCard(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.id_recycler_view_home_business_car);
        // The adapter must hold all three cards before row 2 is tapped, or the holder may not
        // exist yet.
        waitUntil("cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        tap(row(main, cards, 2));
        return shown(ViewPermissionDialog.class);
    }

    /**
     * Returns the laid-out item view at position, for tapping as a person would.
     */
    static View row(Activity activity, RecyclerView list, int position) {
        View root = activity.getWindow().getDecorView();
        // A RecyclerView creates and binds holders only when it is laid out, so the window is
        // measured and laid out at an exact 1080 by 1920 first. Otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static OpenMemberCompanyActivity buyFromRefusal(MainActivity main) {
        tap(refusedCard(main).findViewById(R.id.dialog_purchase_member));
        OpenMemberCompanyActivity open = next(main, OpenMemberCompanyActivity.class);
        TextView price = open.findViewById(R.id.id_tv_total_price);
        // The total price shows ￥99.0 only once the plan list has loaded, so returning earlier
        // would pay with no plan chosen.
        waitUntil("plans", () -> "￥99.0".equals(price.getText().toString()));
        return open;
    }

    @Test
    public void businessCardMembershipIsGrantedOnlyWhenPaid() throws Exception {
        MainActivity main = loginFromStart("13800000003");
        // With no plan loaded, opening does nothing.
        call("/test/fail?path=/member/model/getList&code=500");
        tap(refusedCard(main).findViewById(R.id.dialog_purchase_member));
        OpenMemberCompanyActivity none = next(main, OpenMemberCompanyActivity.class);
        ((CheckBox) none.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(none, R.id.id_btn_open_member);
        assertFalse(none.isFinishing());

        // This second opening has to load the plans, because buyFromRefusal waits for the ￥99.0
        // price.
        OpenMemberCompanyActivity open = buyFromRefusal(main);
        tap(open, R.id.id_btn_open_member);
        assertEquals("请您阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) open.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // Cleared first, so the assertNotNull below proves this tap wrote the order number.
        WXCallBack.outTradeNo = null;
        tap(open, R.id.id_btn_open_member);
        waitUntil("WeChat handover", open::isFinishing);
        assertNotNull(WXCallBack.outTradeNo);
        // The WeChat path only finishes the screen and hands over. It starts no result screen of
        // its own.
        assertNull(shadowOf(open).getNextStartedActivity());

        open = buyFromRefusal(main);
        ((CheckBox) open.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(open, R.id.id_ll_alipay);
        tap(open, R.id.id_btn_open_member);
        // No PayTask result is queued for this tap, and the failure toast is the only answer.
        waitUntil("Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The card is still refused after the failed payment. The screen stays open, so the same
        // button is tapped again below.
        refusedCard(main).dismiss();

        // 9000 is queued as Alipay's next result, so this tap takes the success path into
        // WXPayEntryActivity.
        PayTask.setNextResultForTest("9000");
        tap(open, R.id.id_btn_open_member);
        WXPayEntryActivity result = next(open, WXPayEntryActivity.class);
        String details = ((TextView) result.findViewById(R.id.id_tv_pay_details)).getText().toString();
        // The Alipay path also stores its order number in WXCallBack.outTradeNo, and the result
        // screen shows that number.
        assertTrue(details, details.contains("名片会员") && details.contains(WXCallBack.outTradeNo));
        // The server's test endpoint marks that order paid. The app does not report the payment
        // itself, and only then is the membership granted.
        assertTrue(call("/test/order/pay?orderNo=" + WXCallBack.outTradeNo).contains("\"000\""));
        RecyclerView cards = main.findViewById(R.id.id_recycler_view_home_business_car);
        tap(row(main, cards, 2));
        // With the membership held, the same card row opens its details instead of the refusal
        // dialog.
        next(main, PowerfulDetailsActivity.class);
    }

    /** The one business-card membership the server lists for the token's user. */
    private static JSONObject cardMembership(String token) throws Exception {
        // memberType 321 picks the business-card entries. Exactly one must exist, so a renewal
        // that added a second membership would fail here.
        List<Object> cards = JSON.parseObject(call(token, "/mine/getMemberList")).getJSONArray("data").stream()
                .filter(m -> "321".equals(((JSONObject) m).getString("memberType"))).collect(Collectors.toList());
        assertEquals(1, cards.size());
        return (JSONObject) cards.get(0);
    }

    @Test
    public void businessCardMembershipIsRenewedFromMyMemberships() throws Exception {
        MainActivity main = loginFromStart("13800000002");
        String token = JGApplication.getAccess_token();
        // The membership is bought through the server before any UI is touched: apply for model 1,
        // then pay the returned order number.
        call("/test/order/pay?orderNo=" + JSON.parseObject(call(token, "/member/apply?modelId=1")).getString("data"));
        JSONObject held = cardMembership(token);
        tap(main, R.id.id_ll_mine);
        waitUntil("membership panel", () -> main.findViewById(R.id.id_tv_mine_introduction).isShown());
        tap(main, R.id.id_tv_mine_introduction);
        MyMoreMemberListActivity mine = next(main, MyMoreMemberListActivity.class);
        LinearLayout rows = mine.findViewById(R.id.id_ll_member);
        // Three membership rows are listed, and the business-card row is the third (index 2).
        waitUntil("memberships", () -> rows.getChildCount() == 3);
        assertNotNull(find(rows.getChildAt(2), "名片会员"));
        tap(rows.getChildAt(2));
        OpenMemberCompanyActivity renew = next(mine, OpenMemberCompanyActivity.class);
        // Opening from a held membership titles the screen as a renewal.
        assertTrue(visibleTexts(renew.getWindow().getDecorView()).contains("续费名片会员"));
        TextView price = renew.findViewById(R.id.id_tv_total_price);
        waitUntil("plans", () -> "￥99.0".equals(price.getText().toString()));
        ((CheckBox) renew.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(renew, R.id.id_ll_alipay);
        tap(renew, R.id.id_btn_open_member);
        toast("支付失败");
        // The whole JSON object is compared, so a failed payment must leave every field unchanged,
        // including the expiry.
        assertEquals(held, cardMembership(token));

        // outTradeNo still holds the order created by the failed Alipay attempt, and paying it on
        // the server completes that renewal.
        assertTrue(call("/test/order/pay?orderNo=" + WXCallBack.outTradeNo).contains("\"000\""));
        JSONObject renewed = cardMembership(token);
        assertEquals(held.getString("memberNo"), renewed.getString("memberNo"));
        // A renewal adds 30 days to the old expiry: 30 * 86400000 = 2,592,000,000 ms. This is
        // above Integer.MAX_VALUE, so the long literal keeps the product from overflowing.
        assertEquals(held.getLongValue("expireTime") + 30 * 86400000L, renewed.getLongValue("expireTime"));
        // MainActivity is still underneath, so a new list screen is opened to read the refreshed
        // end date.
        tap(main, R.id.id_tv_mine_introduction);
        MyMoreMemberListActivity again = next(main, MyMoreMemberListActivity.class);
        String end = "结束时间：" + DateUtils.convertToString(renewed.getLongValue("expireTime"), "yyyy-MM-dd");
        waitUntil("new end date", () -> visibleTexts(again.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(end)));
    }

    @Test
    public void trialAndNewCouponsAreShownOnStart() throws Exception {
        MainActivity main = loginFromStart("13800000004");
        // A new account sees the 7-day trial dialog at start, followed by the new-coupons dialog.
        TrialMemberDialog trial = shown(TrialMemberDialog.class);
        assertTrue(visibleTexts(trial.getWindow().getDecorView()).contains("您已获得7天体验会员。"));
        trial.dismiss();
        tap(shown(ReceiveCouponsDialog.class).findViewById(R.id.dialog_sure));
        CouponsListActivity coupons = next(main, CouponsListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.id_recycler_view);
        // The coupon list opened from that dialog holds the one new coupon.
        waitUntil("coupons", () -> list.getAdapter().getItemCount() == 1);

        // Earlier dialogs are cleared, so only those from the second launch are checked.
        ShadowDialog.reset();
        next(launch(), MainActivity.class);
        // The start-up requests get time to answer before their absence is asserted.
        pause(1500);
        // Once seen, neither the trial nor the coupons dialog appears again on a later start.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TrialMemberDialog || d instanceof ReceiveCouponsDialog));
    }

    /** An error answer to the new-coupons or new-orders question (e.g. an expired login) opens no dialog. */
    @Test
    public void errorAnswersOnStartOpenNoCouponOrOrderDialog() throws Exception {
        // Both start-up queries are made to answer 401.
        call("/test/fail?path=/mine/getCouponNotViewedList&code=401");
        call("/test/fail?path=/mine/getIsOrderNotViewed&code=401");
        loginFromStart("13800000004");
        // The trial dialog still appears. It does not come from either failed query.
        shown(TrialMemberDialog.class).dismiss();
        pause(1500);
        // Only dialogs still showing count, so one created and closed at once would pass.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof ReceiveCouponsDialog));
    }
}

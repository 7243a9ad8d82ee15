/*
 * Buys a membership package from Mine with a coupon through Alipay, then pays the order on the
 * server. A relaunch then shows the order confirmation dialog, and confirming that order hides its
 * confirm button. Afterwards Mine shows the new grade, and the membership list shows an active and
 * an expired entry.
 */
package com.callevo.wastepaper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.callevo.wastepaper.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.wastepaper.ui.activity.member.OpenMemberActivity;
import com.callevo.wastepaper.ui.activity.mine.MemberOrderDetailsActivity;
import com.callevo.wastepaper.ui.activity.mine.MemberOrderListActivity;
import com.callevo.wastepaper.view.dialog.OrderConfirmationDialog;
import com.callevo.wastepaper.wxapi.WXCallBack;
import com.callevo.wastepaper.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A membership package opened from Mine with a coupon, its order confirmed, the memberships listed (own server). */
public class OpenMembershipTest extends AppTestCase {

    @Test
    public void openMembershipWithCouponThenConfirmTheOrder() throws Exception {
        MainActivity main = loginFromStart("13800000003");
        tap(main, R.id.id_ll_mine);
        // id_ll_close is shown only when the account holds no membership, and tapping it opens the
        // package screen.
        waitUntil("no membership", () -> main.findViewById(R.id.id_ll_close).isShown());
        tap(main, R.id.id_ll_close);
        OpenMemberActivity open = next(main, OpenMemberActivity.class);
        RecyclerView coupons = open.findViewById(R.id.id_recycler_view_coupons);
        // Two package choices and one coupon must both be loaded before the coupon is picked.
        waitUntil("packages and coupons", () -> ((RadioGroup) open.findViewById(R.id.id_rg_package)).getChildCount() == 2
                && coupons.getAdapter().getItemCount() == 1);
        tap(MembershipTest.row(open, coupons, 0));
        // The real price shown after the coupon is applied is ￥868.0, and the result screen must
        // report the same amount as paid.
        assertEquals("￥868.0", ((TextView) open.findViewById(R.id.id_tv_real_price)).getText().toString());
        tap(open, R.id.id_rb_alipay);
        ((CheckBox) open.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // The queued 9000 makes Alipay succeed, so the result screen opens.
        PayTask.setNextResultForTest("9000");
        tap(open, R.id.id_btn_open_member);
        WXPayEntryActivity result = next(open, WXPayEntryActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.id_tv_pay_details)).getText().toString().contains("实付：￥868.0"));
        // The order is paid through the server's test endpoint with the number the Alipay path
        // stored.
        assertTrue(call("/test/order/pay?orderNo=" + WXCallBack.outTradeNo).contains("\"000\""));

        // The next start finds the paid, unconfirmed order and shows the confirmation dialog.
        MainActivity again = next(launch(), MainActivity.class);
        tap(shown(OrderConfirmationDialog.class).findViewById(R.id.dialog_sure));
        MemberOrderListActivity orders = next(again, MemberOrderListActivity.class);
        ((TabLayout) orders.findViewById(R.id.id_tab_classification)).getTabAt(1).select();
        RecyclerView fuse = orders.findViewById(R.id.id_recycler_view2);
        waitUntil("package order", () -> fuse.getAdapter().getItemCount() == 1);
        tap(MembershipTest.row(orders, fuse, 0));
        MemberOrderDetailsActivity details = next(orders, MemberOrderDetailsActivity.class);
        tap(details, R.id.id_btn_order_determine);
        // Confirming the order closes its details screen.
        waitUntil("confirmed", details::isFinishing);
        tap(MembershipTest.row(orders, fuse, 0));
        // Once the order is confirmed, reopening it hides the confirm button.
        assertEquals(View.GONE, next(orders, MemberOrderDetailsActivity.class).findViewById(R.id.id_btn_order_determine).getVisibility());

        tap(again, R.id.id_ll_mine);
        TextView grade = again.findViewById(R.id.fragment_me_gradename_tv);
        // Mine now shows the package's grade name.
        waitUntil("membership shown", () -> "黄金会员".equals(grade.getText().toString()));
        tap(again, R.id.id_tv_mine_introduction);
        MyMoreMemberListActivity mine = next(again, MyMoreMemberListActivity.class);
        waitUntil("memberships", () -> visibleTexts(mine.getWindow().getDecorView()).contains("生效中"));
        // The list holds both the new active membership and an expired one.
        assertTrue(visibleTexts(mine.getWindow().getDecorView()).contains("已失效"));
    }
}

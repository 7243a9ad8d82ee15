/*
 * Connects MemberOrderDetailsActivity's annotated fields and click handler to the views of its
 * layout, and detaches them again. The one-argument constructor uses the activity's window decor
 * view as the root for every lookup. The two-argument constructor looks up each id, fails at once
 * if a view is absent or of the wrong class, and keeps the confirm button so unbind can remove its
 * listener. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

public class MemberOrderDetailsActivity_ViewBinding implements Unbinder {
  private MemberOrderDetailsActivity target;

  /**
   * Keeps a reference to the confirm button after binding so that unbind can clear its click
   * listener.
   */
  private View view7f0801d8;

  public MemberOrderDetailsActivity_ViewBinding(MemberOrderDetailsActivity target) {
    // Every view is looked up under the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberOrderDetailsActivity_ViewBinding(final MemberOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and to match the stated class; the quoted description
    // is used in the error raised otherwise.
    target.mEtMemberIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_member_introduction, "field 'mEtMemberIntroduction'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.id_tv_telephone, "field 'mTvTelephone'", TextView.class);
    target.mTvConfirmationTime = Utils.findRequiredViewAsType(source, R.id.id_tv_confirmation_time, "field 'mTvConfirmationTime'", TextView.class);
    target.mTvPaymentTime = Utils.findRequiredViewAsType(source, R.id.id_tv_payment_time, "field 'mTvPaymentTime'", TextView.class);
    // The confirm button is fetched as a plain View first because it serves both the field binding
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.id_btn_order_determine, "field 'mBtnOrderDetermine' and method 'onViewClicked'");
    target.mBtnOrderDetermine = Utils.castView(view, R.id.id_btn_order_determine, "field 'mBtnOrderDetermine'", Button.class);
    view7f0801d8 = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding the click to
    // onViewClicked, so one burst of taps posts the confirm request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.id_tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.id_tv_total_price1, "field 'mTvTotalPrice1'", TextView.class);
    target.mTvMemberTime = Utils.findRequiredViewAsType(source, R.id.id_tv_member_time, "field 'mTvMemberTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.id_tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvMemberTimeName = Utils.findRequiredViewAsType(source, R.id.id_tv_member_time_name, "field 'mTvMemberTimeName'", TextView.class);
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mLlMemberTimeName = Utils.findRequiredViewAsType(source, R.id.id_ll_member_time_name, "field 'mLlMemberTimeName'", LinearLayout.class);
    target.mLlCouponPrice = Utils.findRequiredViewAsType(source, R.id.id_ll_coupon_price, "field 'mLlCouponPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check detect a repeated unbind before any
    // field is touched.
    MemberOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMemberIntroduction = null;
    target.mTvName = null;
    target.mTvTelephone = null;
    target.mTvConfirmationTime = null;
    target.mTvPaymentTime = null;
    target.mBtnOrderDetermine = null;
    target.mTvMemberName = null;
    target.mTvTotalPrice = null;
    target.mTvCouponPrice = null;
    target.mTvTotalPrice1 = null;
    target.mTvMemberTime = null;
    target.mTvOrderNo = null;
    target.mTvMemberTimeName = null;
    target.mTvRealPrice = null;
    target.mLlMemberTimeName = null;
    target.mLlCouponPrice = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
  }
}

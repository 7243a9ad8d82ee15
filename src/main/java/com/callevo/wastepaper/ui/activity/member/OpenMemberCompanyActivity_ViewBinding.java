/*
 * Connects OpenMemberCompanyActivity's annotated fields to views found by id under a root view.
 * Taps on the open-member button are routed to onViewClicked through a DebouncingOnClickListener.
 * unbind reverses this: it nulls each field, detaches the button listener, and throws if called a
 * second time.
 */
package com.callevo.wastepaper.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

public class OpenMemberCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private OpenMemberCompanyActivity target;

  /**
   * Keeps the open-member button so unbind can remove its click listener.
   */
  private View view7f0801d7;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public OpenMemberCompanyActivity_ViewBinding(OpenMemberCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberCompanyActivity_ViewBinding(final OpenMemberCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given field description when the id is missing or the
    // view has a different type.
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWeChat = Utils.findRequiredViewAsType(source, R.id.id_rb_we_chat, "field 'mRbWeChat'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // The button is looked up once, then both cast into mPaymentBt and kept in view7f0801d7.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    view7f0801d7 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIbReturn = Utils.findRequiredViewAsType(source, R.id.id_ib_return, "field 'mIbReturn'", ImageView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.id_tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenMemberCompanyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mRbWeChat = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;
    target.mIbReturn = null;
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvTitleMiddle = null;
    target.mTvTotalPrice = null;
    target.mTvRealPrice = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;

    // Detaching the listener stops the button from keeping a reference to the old activity.
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}

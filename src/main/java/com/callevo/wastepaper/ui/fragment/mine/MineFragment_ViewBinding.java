/*
 * Binds a MineFragment to the views of its layout and routes their taps to the fragment. The
 * constructor looks each view up by resource id in the given root view. Thirteen of them are
 * stored in the fragment's fields, and nineteen get a click listener that forwards every tap to
 * the fragment's single onViewClicked handler. The nineteen click targets are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind must be called at
 * most once after construction, because a second call throws.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as
   * released, and unbind uses that to reject a second call.
   */
  private MineFragment target;

  /**
   * Each view that gets a click listener is remembered here, because unbind needs the exact view
   * to remove the listener from, even when the fragment has no field for it.
   */
  private View rlMyAdministratorsView;
  private View ivHeadPortraitView;
  private View tvMineIntroductionView;
  private View tvMyCustomSetLoginoutView;
  private View llCloseView;
  private View tvUsernAmeView;
  private View tvCorporateNameView;
  private View tvMePhoneView;
  private View llMyCustomerServiceView;
  private View rlMineDataView;
  private View rlMineSupplyView;
  private View rlNewsView;
  private View rlMineDemandView;
  private View rlMineCollectionView;
  private View rlMineVideoView;
  private View rlMineShareView;
  private View rlMySetView;
  private View rlMineOrderView;
  private View rlMineCouponView;

  /**
   * Every id looked up below must exist in source. If one is missing, findRequiredView throws, and
   * castView throws if the view is not of the stated type. In both cases the exception message
   * carries the description string, which names the field or method.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every lookup that needs both a fragment field and a listener, so the same view
    // object is cast, stored and wired without a second search.
    View view;
    view = Utils.findRequiredView(source, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
    target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators'", LinearLayout.class);
    rlMyAdministratorsView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that follows another one too quickly,
    // so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, which is the only way the shared onViewClicked
        // handler can tell which of the nineteen views fired.
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed and not clickable use findRequiredViewAsType, which does the
    // lookup and the cast in one call and needs no listener bookkeeping.
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_mine_introduction, "field 'mIntroductionTv' and method 'onViewClicked'");
    target.mIntroductionTv = Utils.castView(view, R.id.id_tv_mine_introduction, "field 'mIntroductionTv'", TextView.class);
    tvMineIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_starttime_tv, "field 'mStartTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_endtime_tv, "field 'mEndTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_my_custom_set_loginout, "field 'mTvLoginOut' and method 'onViewClicked'");
    target.mTvLoginOut = Utils.castView(view, R.id.id_tv_my_custom_set_loginout, "field 'mTvLoginOut'", TextView.class);
    tvMyCustomSetLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_close, "field 'mLlClose' and method 'onViewClicked'");
    target.mLlClose = Utils.castView(view, R.id.id_ll_close, "field 'mLlClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlOpen is stored but gets no listener, unlike mLlClose above, so taps on it are not
    // forwarded.
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.id_ll_open, "field 'mLlOpen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_usern_ame, "field 'mTvUsernAme' and method 'onViewClicked'");
    target.mTvUsernAme = Utils.castView(view, R.id.id_tv_usern_ame, "field 'mTvUsernAme'", TextView.class);
    tvUsernAmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName' and method 'onViewClicked'");
    target.mTvCorporateName = Utils.castView(view, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    tvCorporateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_me_phone, "field 'mPhoneTv' and method 'onViewClicked'");
    target.mPhoneTv = Utils.castView(view, R.id.id_tv_me_phone, "field 'mPhoneTv'", TextView.class);
    tvMePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are click targets only. The fragment gets no field for them, which
    // is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.id_ll_my_customer_service, "method 'onViewClicked'");
    llMyCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_data, "method 'onViewClicked'");
    rlMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_supply, "method 'onViewClicked'");
    rlMineSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_news, "method 'onViewClicked'");
    rlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_demand, "method 'onViewClicked'");
    rlMineDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_collection, "method 'onViewClicked'");
    rlMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_video, "method 'onViewClicked'");
    rlMineVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_share, "method 'onViewClicked'");
    rlMineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_my_set, "method 'onViewClicked'");
    rlMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_order, "method 'onViewClicked'");
    rlMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_coupon, "method 'onViewClicked'");
    rlMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable so that the field can be nulled at once while the fragment's
    // fields are still being cleared through the local.
    MineFragment target = this.target;
    // A second unbind finds the field already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen fields the constructor assigned are cleared. The eleven click-only views
    // never had a fragment field, so they appear only in the listener block below.
    target.mRlMyAdministrators = null;
    target.mVersionTv = null;
    target.mIvHeadPortrait = null;
    target.mGradenameTv = null;
    target.mIntroductionTv = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTvLoginOut = null;
    target.mLlClose = null;
    target.mLlOpen = null;
    target.mTvUsernAme = null;
    target.mTvCorporateName = null;
    target.mPhoneTv = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls onViewClicked on the fragment.
    rlMyAdministratorsView.setOnClickListener(null);
    rlMyAdministratorsView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    tvMineIntroductionView.setOnClickListener(null);
    tvMineIntroductionView = null;
    tvMyCustomSetLoginoutView.setOnClickListener(null);
    tvMyCustomSetLoginoutView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvUsernAmeView.setOnClickListener(null);
    tvUsernAmeView = null;
    tvCorporateNameView.setOnClickListener(null);
    tvCorporateNameView = null;
    tvMePhoneView.setOnClickListener(null);
    tvMePhoneView = null;
    llMyCustomerServiceView.setOnClickListener(null);
    llMyCustomerServiceView = null;
    rlMineDataView.setOnClickListener(null);
    rlMineDataView = null;
    rlMineSupplyView.setOnClickListener(null);
    rlMineSupplyView = null;
    rlNewsView.setOnClickListener(null);
    rlNewsView = null;
    rlMineDemandView.setOnClickListener(null);
    rlMineDemandView = null;
    rlMineCollectionView.setOnClickListener(null);
    rlMineCollectionView = null;
    rlMineVideoView.setOnClickListener(null);
    rlMineVideoView = null;
    rlMineShareView.setOnClickListener(null);
    rlMineShareView = null;
    rlMySetView.setOnClickListener(null);
    rlMySetView = null;
    rlMineOrderView.setOnClickListener(null);
    rlMineOrderView = null;
    rlMineCouponView.setOnClickListener(null);
    rlMineCouponView = null;
  }
}

/*
 * Binds a MainActivity's views to its fields and sends clicks on nine views to its single
 * onViewClicked method. The constructor looks up each view by id under a source view and casts it
 * to the field's type. It keeps its own reference to every view that gets a click listener. unbind
 * clears the activity's fields and detaches those listeners, and it may run only once after
 * construction, because a second call throws. Every lookup is required, so binding must happen
 * after the activity's content view exists.
 */
package com.callevo.wastepaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * These nine fields are kept only so unbind can remove the click listeners. Of these views, only
   * the release-video view is also handed to the activity, as mLlVideo.
   */
  private View mLlReleaseVideoView;

  private View mLlReleaseSupplyView;

  private View mLlReleaseDemandView;

  private View mLlOfferView;

  private View mBtnCancelView;

  private View mLlHomePageView;

  private View mLlInformationView;

  private View mLlSupplyDemandView;

  private View mLlMineView;

  /**
   * The search root is the window's decor view, so any view in the activity's window can be found.
   * Call this after setContentView, or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error thrown when the id is missing or the view
    // has the wrong type.
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // A single lookup serves both the mLlVideo field and the click handler. That is why the view
    // is found untyped here and cast on the next line.
    view = Utils.findRequiredView(source, R.id.id_ll_release_video, "field 'mLlVideo' and method 'onViewClicked'");
    target.mLlVideo = Utils.castView(view, R.id.id_ll_release_video, "field 'mLlVideo'", LinearLayout.class);
    mLlReleaseVideoView = view;
    // Every one of the nine listeners calls the same onViewClicked with the clicked view, so the
    // activity must tell the sources apart by that view. The debouncing base class ignores rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.id_ll_release, "field 'mLlRelease'", LinearLayout.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.id_rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mUnreadAddressNumber = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'mUnreadAddressNumber'", TextView.class);
    target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
    target.mTvHomePage = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page, "field 'mTvHomePage'", TextView.class);
    target.mIvInformation = Utils.findRequiredViewAsType(source, R.id.id_iv_information, "field 'mIvInformation'", ImageView.class);
    target.mTvInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_information, "field 'mTvInformation'", TextView.class);
    target.mIvOffer = Utils.findRequiredViewAsType(source, R.id.id_iv_offer, "field 'mIvOffer'", ImageView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.id_tv_offer, "field 'mTvOffer'", TextView.class);
    target.mIvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_iv_supply_demand, "field 'mIvSupplyDemand'", ImageView.class);
    target.mTvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand, "field 'mTvSupplyDemand'", TextView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
    // This view and the seven after it are bound only for clicks, and the activity has no field
    // for any of them.
    view = Utils.findRequiredView(source, R.id.id_ll_release_supply, "method 'onViewClicked'");
    mLlReleaseSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_demand, "method 'onViewClicked'");
    mLlReleaseDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onViewClicked'");
    mLlOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_cancel, "method 'onViewClicked'");
    mBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
    mLlHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_information, "method 'onViewClicked'");
    mLlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand, "method 'onViewClicked'");
    mLlSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
    mLlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target just below makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on each of these activity fields is null, so the activity must not use them after
    // unbinding.
    target.mVpFragment = null;
    target.mainView = null;
    target.mLlVideo = null;
    target.mLlRelease = null;
    target.mRlMain = null;
    target.mUnreadAddressNumber = null;
    target.mIvHomePage = null;
    target.mTvHomePage = null;
    target.mIvInformation = null;
    target.mTvInformation = null;
    target.mIvOffer = null;
    target.mTvOffer = null;
    target.mIvSupplyDemand = null;
    target.mTvSupplyDemand = null;
    target.mIvMine = null;
    target.mTvMine = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity through
    // the captured target.
    mLlReleaseVideoView.setOnClickListener(null);
    mLlReleaseVideoView = null;
    mLlReleaseSupplyView.setOnClickListener(null);
    mLlReleaseSupplyView = null;
    mLlReleaseDemandView.setOnClickListener(null);
    mLlReleaseDemandView = null;
    mLlOfferView.setOnClickListener(null);
    mLlOfferView = null;
    mBtnCancelView.setOnClickListener(null);
    mBtnCancelView = null;
    mLlHomePageView.setOnClickListener(null);
    mLlHomePageView = null;
    mLlInformationView.setOnClickListener(null);
    mLlInformationView = null;
    mLlSupplyDemandView.setOnClickListener(null);
    mLlSupplyDemandView = null;
    mLlMineView.setOnClickListener(null);
    mLlMineView = null;
  }
}

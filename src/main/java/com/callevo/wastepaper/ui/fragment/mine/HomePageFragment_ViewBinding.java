/*
 * Wires the home page layout to a HomePageFragment. The constructor looks up twelve views under
 * the given root, stores them in the fragment's fields, and attaches debounced click listeners to
 * eleven of them, each forwarding to the fragment's single onClick. The clickable views are also
 * kept here so that unbind can later detach every listener and null every field it set. Unbind may
 * run only once, after the constructor, and the fragment must not use those view fields
 * afterwards.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.radish.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound fragment in target only between construction and unbind; a null target marks the
 * bindings as cleared.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Click-target views, one per listener set in the constructor. They are kept only so unbind can
   * remove the listeners, and apart from the video row the fragment has no field for them.
   */
  private View mLlVideoClick;

  private View mLlReleaseClick;

  private View mIvHomeCustomerServiceClick;

  private View mIvHomeNewsClick;

  private View mLlDemandClick;

  private View mLlSupplyClick;

  private View mLlOfferClick;

  private View mLlCustomerServiceClick;

  private View mLlHomeOfferMoreClick;

  private View mLlHomeBusinessCarMoreClick;

  private View mLlBusinessCardClick;

  /**
   * source is the root view to search. Each lookup throws if the id is absent or the view has the
   * wrong type, so a layout missing any of these views fails here rather than later with a null
   * field.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mBannerViewHomePage = Utils.findRequiredViewAsType(source, R.id.id_banner_view_home_page, "field 'mBannerViewHomePage'", BannerView.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mRecyclerViewHomeBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_business_car, "field 'mRecyclerViewHomeBusinessCard'", RecyclerView.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mLlHomeBusinessCar = Utils.findRequiredViewAsType(source, R.id.id_ll_home_business_car, "field 'mLlHomeBusinessCar'", LinearLayout.class);
    target.mLlHomeOffer = Utils.findRequiredViewAsType(source, R.id.id_ll_home_offer, "field 'mLlHomeOffer'", LinearLayout.class);
    target.mLlHomeSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_home_supply_demand, "field 'mLlHomeSupplyDemand'", LinearLayout.class);
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.id_tv_unread, "field 'mTvUnread'", ImageView.class);
    // The video row is the one view that is both stored on the fragment and given a click
    // listener, so it is found once and then cast into the field's type.
    view = Utils.findRequiredView(source, R.id.id_ll_video, "field 'mLlVideo' and method 'onClick'");
    target.mLlVideo = Utils.castView(view, R.id.id_ll_video, "field 'mLlVideo'", LinearLayout.class);
    mLlVideoClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view through unchanged, so the fragment's onClick must
        // branch on the view id to tell the eleven buttons apart.
        target.onClick(p0);
      }
    });
    // The remaining ten views are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.id_ll_release, "method 'onClick'");
    mLlReleaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_home_customer_service, "method 'onClick'");
    mIvHomeCustomerServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_home_news, "method 'onClick'");
    mIvHomeNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
    mLlDemandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
    mLlSupplyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onClick'");
    mLlOfferClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
    mLlCustomerServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_offer_more, "method 'onClick'");
    mLlHomeOfferMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_business_car_more, "method 'onClick'");
    mLlHomeBusinessCarMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_card, "method 'onClick'");
    mLlBusinessCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Unbind may run once per binding; a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old view
    // hierarchy.
    target.mBannerViewHomePage = null;
    target.mRecyclerViewOffer = null;
    target.mRecyclerViewHomeBusinessCard = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;
    target.mRecyclerViewSupply = null;
    target.mLlHomeBusinessCar = null;
    target.mLlHomeOffer = null;
    target.mLlHomeSupplyDemand = null;
    target.mSmartRefreshLayoutHomePage = null;
    target.mTvUnread = null;
    target.mLlVideo = null;

    // Removing each listener detaches the anonymous listener, which holds the fragment, from its
    // view. The field is then nulled so this binding no longer references the view.
    mLlVideoClick.setOnClickListener(null);
    mLlVideoClick = null;
    mLlReleaseClick.setOnClickListener(null);
    mLlReleaseClick = null;
    mIvHomeCustomerServiceClick.setOnClickListener(null);
    mIvHomeCustomerServiceClick = null;
    mIvHomeNewsClick.setOnClickListener(null);
    mIvHomeNewsClick = null;
    mLlDemandClick.setOnClickListener(null);
    mLlDemandClick = null;
    mLlSupplyClick.setOnClickListener(null);
    mLlSupplyClick = null;
    mLlOfferClick.setOnClickListener(null);
    mLlOfferClick = null;
    mLlCustomerServiceClick.setOnClickListener(null);
    mLlCustomerServiceClick = null;
    mLlHomeOfferMoreClick.setOnClickListener(null);
    mLlHomeOfferMoreClick = null;
    mLlHomeBusinessCarMoreClick.setOnClickListener(null);
    mLlHomeBusinessCarMoreClick = null;
    mLlBusinessCardClick.setOnClickListener(null);
    mLlBusinessCardClick = null;
  }
}

/*
 * Binds each annotated view field of BusinessCardDetailsActivity to the view with the matching id
 * under a root view, and clears those fields again in unbind. A constructor must run before the
 * activity reads the fields, and unbind works only once per instance.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.wastepaper.R;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
  private BusinessCardDetailsActivity target;

  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
    // Without an explicit root, the search uses the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. The quoted
    // field description goes into the error raised when the view is missing or has another type,
    // so a layout change that drops an id fails here rather than later.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.id_tv_user_type, "field 'mTvUserType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand, "field 'mLlSupplyDemand'", LinearLayout.class);
    target.mTvSupply = Utils.findRequiredViewAsType(source, R.id.id_tv_supply, "field 'mTvSupply'", TextView.class);
    target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.id_tab_classification, "field 'mTabClassification'", TabLayout.class);
    target.tvGoPhone = Utils.findRequiredViewAsType(source, R.id.tvGoPhone, "field 'tvGoPhone'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BusinessCardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call to unbind hits the check above and throws instead
    // of running again.
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvUserType = null;
    target.mTvPhone = null;
    target.mLlSupplyDemand = null;
    target.mTvSupply = null;
    target.mTvDemand = null;
    target.mTvCompanyName = null;
    target.mTvAddress = null;
    target.mTabClassification = null;
    target.tvGoPhone = null;
    target.mViewPager = null;
  }
}

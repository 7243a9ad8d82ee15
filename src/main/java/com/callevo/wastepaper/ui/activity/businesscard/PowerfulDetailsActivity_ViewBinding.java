/*
 * Binds each annotated field of PowerfulDetailsActivity to its view found by id under a root view,
 * and wires the telephone text and telephone row to onViewClicked. A lookup that finds no view, or
 * one of the wrong type, throws during binding. unbind clears every field and both click
 * listeners, and it may be called only once.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.radish.framelibrary.banner.BannerView;

public class PowerfulDetailsActivity_ViewBinding implements Unbinder {
    private PowerfulDetailsActivity target;

    /**
     * These two views are kept only so that unbind can remove the click listeners attached to
     * them.
     */
    private View telephoneView;
    private View llTelephoneView;

    /**
     * With no explicit root, views are looked up under the activity window's decor view, which
     * covers the whole content.
     */
    public PowerfulDetailsActivity_ViewBinding(PowerfulDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PowerfulDetailsActivity_ViewBinding(final PowerfulDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvCompanyPic = Utils.findRequiredViewAsType(source, R.id.id_iv_company_pic, "field 'mIvCompanyPic'", ImageView.class);
        target.mIvManufacturerHead = Utils.findRequiredViewAsType(source, R.id.id_iv_manufacturer_head, "field 'mIvManufacturerHead'", ImageView.class);
        target.mLlMainProducts = Utils.findRequiredViewAsType(source, R.id.id_ll_main_products, "field 'mLlMainProducts'", LinearLayout.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.id_tv_member_name, "field 'mTvMemberName'", TextView.class);
        // The telephone text is both a field and a click target, so it is found once and then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.id_tv_telephone, "field 'mTvTelephone' and method 'onViewClicked'");
        target.mTvTelephone = Utils.castView(view, R.id.id_tv_telephone, "field 'mTvTelephone'", TextView.class);
        telephoneView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the dialer only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvMainProducts = Utils.findRequiredViewAsType(source, R.id.id_tv_main_products, "field 'mTvMainProducts'", TextView.class);
        target.mBannerViewEnterpriseMap = Utils.findRequiredViewAsType(source, R.id.id_banner_view_enterprise_map, "field 'mBannerViewEnterpriseMap'", BannerView.class);
        target.mRlEnterpriseMap = Utils.findRequiredViewAsType(source, R.id.id_rl_enterprise_map, "field 'mRlEnterpriseMap'", LinearLayout.class);
        target.mRlProductPic = Utils.findRequiredViewAsType(source, R.id.id_rl_product_pic, "field 'mRlProductPic'", LinearLayout.class);
        target.mLlIdentity = Utils.findRequiredViewAsType(source, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.id_ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mRlCompanyProfile = Utils.findRequiredViewAsType(source, R.id.id_rl_company_Profile, "field 'mRlCompanyProfile'", LinearLayout.class);
        target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
        target.mRecyclerViewProductPic = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_product_pic, "field 'mRecyclerViewProductPic'", RecyclerView.class);
        target.mClauseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mClauseWebview'", WebView.class);
        // The telephone row has no field. It is looked up only to attach the same click handler.
        view = Utils.findRequiredView(source, R.id.id_ll_telephone, "method 'onViewClicked'");
        llTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PowerfulDetailsActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCompanyPic = null;
        target.mIvManufacturerHead = null;
        target.mLlMainProducts = null;
        target.mTvCorporateName = null;
        target.mTvMemberName = null;
        target.mTvTelephone = null;
        target.mTvIdentity = null;
        target.mTvAddress = null;
        target.mTvMainProducts = null;
        target.mBannerViewEnterpriseMap = null;
        target.mRlEnterpriseMap = null;
        target.mRlProductPic = null;
        target.mLlIdentity = null;
        target.mLlAddress = null;
        target.mRlCompanyProfile = null;
        target.mTvCompanyDetails = null;
        target.mRecyclerViewProductPic = null;
        target.mClauseWebview = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        telephoneView.setOnClickListener(null);
        telephoneView = null;

        llTelephoneView.setOnClickListener(null);
        llTelephoneView = null;
    }
}

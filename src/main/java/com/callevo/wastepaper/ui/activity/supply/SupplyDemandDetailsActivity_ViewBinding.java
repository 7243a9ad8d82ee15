/*
 * Connects a SupplyDemandDetailsActivity to its layout: the constructor looks up each required
 * view by id, stores it in the matching field of the activity, and gives five clickable views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind later clears those
 * activity fields and detaches the listeners. The five view fields are the state shared between
 * the two steps, and target shows whether the binding is still live. The constructor must run
 * first and unbind at most once.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

/**
 * 供求详情
 */

public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is what makes a second unbind
     * throw.
     */
    private SupplyDemandDetailsActivity target;

    /**
     * Views kept only so unbind can remove the click listeners set on them; three of these five
     * (share, collect, shop) have no field in the activity at all.
     */
    private View view7f080255;
    private View view7f080256;
    private View view7f080236;
    private View view7f080235;
    private View view7f0802c1;

    /**
     * Binds against the window's decor view, so every lookup searches the whole window; the
     * content view must already be set, or the required views are not found.
     */
    public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has the wrong type; the quoted text only
     * names the field or method in that error message.
     */
    public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.id_iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.id_iv_title, "field 'mIvTitle'", ImageView.class);
        target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        // The close and edit rows are both stored in an activity field and wired for clicks; the
        // local view is reused for every lookup, so it is copied to its view field before the next
        // lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose' and method 'onViewClicked'");
        target.mLlSupplyDemandClose = Utils.castView(view, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose'", LinearLayout.class);
        view7f080255 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked; the activity tells them apart by
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit' and method 'onViewClicked'");
        target.mLlSupplyDemandEdit = Utils.castView(view, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit'", LinearLayout.class);
        view7f080256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
        target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
        // Share, collect and shop are bound for clicks only, with no activity field to fill.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
        view7f080236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
        view7f080235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_detail_shop, "method 'onViewClicked'");
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandDetailsActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at once instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadPortrait = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mIvTop = null;
        target.mIvTitle = null;
        target.mRecyclerViewDetails = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mIvCollect = null;
        target.mTvClassification = null;
        target.mLlSupplyDemandClose = null;
        target.mLlSupplyDemandEdit = null;
        target.mLlSupplyDemandRecommendation = null;
        target.mRecyclerViewSupply = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so the
        // views no longer hold the activity after unbind.
        view7f080255.setOnClickListener(null);
        view7f080255 = null;
        view7f080256.setOnClickListener(null);
        view7f080256 = null;
        view7f080236.setOnClickListener(null);
        view7f080236 = null;
        view7f080235.setOnClickListener(null);
        view7f080235 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
    }
}

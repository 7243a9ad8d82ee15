/*
 * Binds the views of a supply and demand details screen to fields of
 * SupplyDemandAdministrationDetailsActivity, and sends clicks on five of them to its onViewClicked
 * method. The constructor finds each view by resource id under a root view, casts it and stores it
 * on the activity. Views that take clicks are also kept here so their listeners can be removed
 * later. unbind undoes all of this: it nulls the activity's fields, detaches every listener and
 * may run only once per binding.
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

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This field also marks whether the binding is live: unbind sets it to null.
     */
    private SupplyDemandAdministrationDetailsActivity target;

    /**
     * Kept only so that unbind can remove listeners. Share, collect and shop have no field on the
     * activity, so this class holds their only reference.
     */
    private View viewSupplyDemandEdit;
    private View viewSupplyDemandClose;
    private View viewDetailCollect;
    private View viewDetailShare;
    private View viewDetailShop;

    public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window. The layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type. The quoted
        // description goes into the error message.
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.id_iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.id_iv_title, "field 'mIvTitle'", ImageView.class);
        target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
        // The view is found once and cast separately because the same view both fills a field and
        // gets a listener.
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose' and method 'onViewClicked'");
        target.mLlSupplyDemandClose = Utils.castView(view, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose'", LinearLayout.class);
        viewSupplyDemandClose = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method, so onViewClicked must tell them apart
                // by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit' and method 'onViewClicked'");
        target.mLlSupplyDemandEdit = Utils.castView(view, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit'", LinearLayout.class);
        viewSupplyDemandEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here; the activity holds no reference to this view.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
        viewDetailShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
        viewDetailCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_detail_shop, "method 'onViewClicked'");
        viewDetailShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandAdministrationDetailsActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest runs, so the guard above already applies if the
        // rest fails midway.
        this.target = null;

        target.mIvHeadPortrait = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mIvTop = null;
        target.mIvTitle = null;
        target.mRecyclerViewDetails = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mTvClassification = null;
        target.mIvCollect = null;
        target.mLlSupplyDemandClose = null;
        target.mLlSupplyDemandEdit = null;

        // The anonymous listeners capture the activity, so removing them stops views that outlive
        // the activity from keeping it reachable.
        viewSupplyDemandClose.setOnClickListener(null);
        viewSupplyDemandClose = null;
        viewSupplyDemandEdit.setOnClickListener(null);
        viewSupplyDemandEdit = null;
        viewDetailShare.setOnClickListener(null);
        viewDetailShare = null;
        viewDetailCollect.setOnClickListener(null);
        viewDetailCollect = null;
        viewDetailShop.setOnClickListener(null);
        viewDetailShop = null;
    }
}

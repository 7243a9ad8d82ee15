/*
 * Connects SupplyDemandListActivity's fields to the views in its layout and wires the area and
 * category rows to the activity's onViewClicked. The constructor looks up each view by id and
 * fails at once if a view is missing or of the wrong type. It stores the two clickable views so
 * unbind can detach them. unbind reverses all of this and may run only once per binding.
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
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SupplyDemandListActivity's views into its fields and routes the two filter rows to
 * onViewClicked.
 */
public class SupplyDemandListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SupplyDemandListActivity target;

    /** The click sources, kept so unbind can detach their listeners. */
    private View viewIdRlSelectArea;
    private View viewIdRlSelectClassify;

    public SupplyDemandListActivity_ViewBinding(SupplyDemandListActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandListActivity_ViewBinding(final SupplyDemandListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent. A layout change that drops one of these views therefore fails at bind time
        // instead of later.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerViewFuelSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewFuelSupplyDemand'", RecyclerView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
        target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
        target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
        // Both rows share one handler, so onViewClicked must tell them apart by the clicked view's
        // id.
        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        viewIdRlSelectArea = view;
        // DebouncingOnClickListener filters repeat clicks that arrive before the first one is
        // handled, then forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
        viewIdRlSelectClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity let go of its views after unbinding.
        target.mSmartRefreshLayout = null;
        target.mRecyclerViewFuelSupplyDemand = null;
        target.mAreaIv = null;
        target.mAreaNameTv = null;
        target.mClassifyIv = null;
        target.mClassifyNameTv = null;
        target.mEtSearch = null;
        target.mLlOldExpressNews = null;
        target.mAutoPollRecyclerView = null;

        // Removing the listeners breaks the link from the views back to the target through the
        // anonymous classes.
        viewIdRlSelectArea.setOnClickListener(null);
        viewIdRlSelectArea = null;
        viewIdRlSelectClassify.setOnClickListener(null);
        viewIdRlSelectClassify = null;
    }
}

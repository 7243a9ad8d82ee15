/*
 * Looks up the two views InformationListActivity uses by resource id, assigns them to its fields
 * in the ButterKnife Unbinder style, and clears them again on unbind.
 */
package com.callevo.wastepaper.ui.activity.information;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationListActivity_ViewBinding implements Unbinder {

    /**
     * 目标对象
     */
    private InformationListActivity target;

    public InformationListActivity_ViewBinding(InformationListActivity target) {
        // The activity window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public InformationListActivity_ViewBinding(InformationListActivity target, View source) {

        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mRecyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_information_, "field 'mRecyclerViewInformation'",RecyclerView.class);
        target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'",SmartRefreshLayout.class);

    }

    //逆向绑定
    @Override
    public void unbind() {

        InformationListActivity temp = target;
        // target is nulled by the first unbind, so a second call throws.
        if (temp == null) {
            //空  抛出异常
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        temp.mRecyclerViewInformation = null;
        temp.mSmartRefreshLayoutOffer = null;

    }
}

/*
 * Connects PowerfulEnterpriseActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields and hooks the area and identity bars to onViewClicked. unbind
 * reverses all of it. The lookups require every view to be present, so a layout that lacks any of
 * these ids fails during binding.
 */
package com.callevo.wastepaper.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerfulEnterpriseActivity_ViewBinding implements Unbinder {
    private PowerfulEnterpriseActivity target;

    /**
     * Keeps the two clickable bars so that unbind can detach their listeners.
     */
    private View view7f080290;
    private View view7f08028e;

    /**
     * Searches the activity's whole window, starting from its decor view.
     */
    public PowerfulEnterpriseActivity_ViewBinding(PowerfulEnterpriseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PowerfulEnterpriseActivity_ViewBinding(final PowerfulEnterpriseActivity target, View source) {
        this.target = target;

        View view;
        target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
        target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mRecyclerViewHomeBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_business_car, "field 'mRecyclerViewHomeBusinessCard'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
        view7f080290 = view;
        // The debouncing wrapper passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        view7f08028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PowerfulEnterpriseActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields; any later use of them in the activity finds null.
        target.mIdentityNameTv = null;
        target.mIdentityIv = null;
        target.mAreaNameTv = null;
        target.mAreaIv = null;
        target.mRecyclerViewHomeBusinessCard = null;
        target.mEtSearch = null;
        target.mSmartRefreshLayout = null;

        view7f080290.setOnClickListener(null);
        view7f080290 = null;
        view7f08028e.setOnClickListener(null);
        view7f08028e = null;
    }
}

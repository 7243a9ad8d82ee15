/*
 * Connects InformationFragment to its layout. The constructor finds the search box, news list and
 * refresh layout under the given root and stores them in the fragment. unbind, which may run only
 * once, nulls those three fields so the fragment stops holding the views.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type.
   */
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_information_, "field 'mRecyclerViewInformation'", RecyclerView.class);
    target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewInformation = null;
    target.mSmartRefreshLayoutOffer = null;
  }
}

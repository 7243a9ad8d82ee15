/*
 * Gives OfferFragment its views. The constructor looks up each required view by resource id in the
 * given root, casts it to the field's declared type and stores it in the fragment. unbind nulls
 * those fields again. The fragment reference is cleared first, so a second unbind call throws
 * IllegalStateException instead of clearing twice.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw at bind time, so the layout
    // ids and the field types must agree.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    // The id named for a text view must hold an AutoPollRecyclerView, or this lookup fails.
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayoutOffer = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;
  }
}

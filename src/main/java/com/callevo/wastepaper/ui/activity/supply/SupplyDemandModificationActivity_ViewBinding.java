/*
 * Fills SupplyDemandModificationActivity's view fields from its layout and sends taps on the
 * category text, the video image and the release button to onViewClicked. The category and video
 * views serve twice, as fields and as click sources, so each is looked up once and then cast. The
 * three click sources are kept for unbind, which clears the fields, detaches the listeners and
 * refuses a second call.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

/**
 * Binds SupplyDemandModificationActivity's views into its fields and routes release, category
 * and video taps to onViewClicked.
 */
public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private SupplyDemandModificationActivity target;

    /** The click sources, kept so unbind can detach their listeners. */
    private View viewIdBtnRelease;
    private View viewIdTvClassification;
    private View viewIdIvVideoUrl;

    public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
        // With the decor view as the root, ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target, View source) {
        this.target = target;

        View view;
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtRemark'", EditText.class);
        // The view is found once and then cast, so the field and the listener refer to the same
        // object. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
        target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        viewIdTvClassification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only fields, with no click handling, need just the typed lookup.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        viewIdIvVideoUrl = view;
        // Each listener forwards to the same onViewClicked, which must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The release button is only a click source and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        viewIdBtnRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandModificationActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding its views once unbound.
        target.mEtRemark = null;
        target.mTvClassification = null;
        target.recyclerView = null;
        target.mControlInputTv = null;
        target.mIvVideoUrl = null;

        // Listeners are cleared so the views no longer reach the target.
        viewIdBtnRelease.setOnClickListener(null);
        viewIdBtnRelease = null;
        viewIdTvClassification.setOnClickListener(null);
        viewIdTvClassification = null;
        viewIdIvVideoUrl.setOnClickListener(null);
        viewIdIvVideoUrl = null;
    }
}

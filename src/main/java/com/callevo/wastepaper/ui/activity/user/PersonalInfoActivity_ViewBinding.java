/*
 * Connects PersonalInfoActivity's layout to its fields. The constructor looks up each required
 * view by id, casts it into the matching activity field, and for eight clickable views installs a
 * debouncing listener that forwards the tapped view to target.onViewClicked. Each clickable view
 * is also kept in a field here, which is the only reference to the save button, since the activity
 * has no field for it. unbind is meant to run once: it clears the activity's fields and detaches
 * every listener, and a second call throws IllegalStateException.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.ClearWriteEditText;

/**
 * Binds PersonalInfoActivity's views into its fields and routes the avatar, identity, area
 * and save taps to onViewClicked.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private PersonalInfoActivity target;

    /** The click sources, kept so unbind can detach their listeners. */
    private View viewIdIvHeadPortrait;
    private View viewIdTvIdentity;
    private View viewIdBtnPreservation;
    private View viewIdLlHeadPortrait;
    private View viewIdTvProvince;
    private View viewIdLlIdentity;
    private View viewIdTvCity;
    private View viewIdTvDistrict;

    /**
     * Binds against the activity's whole window, so the content layout must already be set when
     * this runs.
     */
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent from source. The
     * description string names the field or method so the error shows which binding failed.
     */
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // Head portrait image: the view is fetched once, cast into the field, kept for unbind and
        // given the listener. The same steps repeat for each clickable view below.
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        viewIdIvHeadPortrait = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, then passes the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
        target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        viewIdTvIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast, with no listener and no field
        // of their own here.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtScale = Utils.findRequiredViewAsType(source, R.id.id_et_scale, "field 'mEtScale'", ClearWriteEditText.class);
        target.mEtCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_details, "field 'mEtCompanyDetails'", EditText.class);
        // The head portrait row and the image inside it both forward to onViewClicked, which
        // receives whichever id was tapped.
        view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
        target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
        viewIdLlHeadPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
        // Province, city and district each forward separately, and onViewClicked tells them apart
        // by the id of the view passed as p0.
        view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
        viewIdTvProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
        viewIdTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
        target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        viewIdTvDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
        target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
        target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
        // The identity row, like the identity text bound above, reaches onViewClicked with its own
        // id.
        view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
        target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
        viewIdLlIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button is bound only for its click, so viewIdBtnPreservation is the one place
        // it is held.
        view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
        viewIdBtnPreservation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so this binding no longer holds the activity. The listeners still refer to
        // it until they are detached below.
        this.target = null;

        // Nulls every bound activity field so the views can be released. Code in the activity that
        // runs after unbind sees null in them.
        target.mIvHeadPortrait = null;
        target.mTvIdentity = null;
        target.mTvPhone = null;
        target.mEtScale = null;
        target.mEtCompanyDetails = null;
        target.mLlHeadPortrait = null;
        target.mEtMemberName = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mEtCorporateName = null;
        target.mEtDemandInformation = null;
        target.mEtSupplyInformation = null;
        target.mLlIdentity = null;

        // Each kept view loses its listener so no tap can reach onViewClicked after unbind, and
        // then the reference itself is dropped.
        viewIdIvHeadPortrait.setOnClickListener(null);
        viewIdIvHeadPortrait = null;
        viewIdTvIdentity.setOnClickListener(null);
        viewIdTvIdentity = null;
        viewIdBtnPreservation.setOnClickListener(null);
        viewIdBtnPreservation = null;
        viewIdLlHeadPortrait.setOnClickListener(null);
        viewIdLlHeadPortrait = null;
        viewIdTvProvince.setOnClickListener(null);
        viewIdTvProvince = null;
        viewIdLlIdentity.setOnClickListener(null);
        viewIdLlIdentity = null;
        viewIdTvCity.setOnClickListener(null);
        viewIdTvCity = null;
        viewIdTvDistrict.setOnClickListener(null);
        viewIdTvDistrict = null;
    }
}

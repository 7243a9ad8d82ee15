/*
 * Connects VideoReleaseActivity's views to its fields and click handler, and undoes this on
 * unbind. The constructor looks up three views by id and stores them in the activity's fields. It
 * routes clicks on the video image and the release button through ButterKnife's debouncing
 * listener to onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.callevo.wastepaper.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
    private VideoReleaseActivity target;
    private View ivVideoUrlView;
    private View btnReleaseView;

    public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public VideoReleaseActivity_ViewBinding(
            final VideoReleaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks this id, so a layout change
        // shows up as an immediate error rather than a null field.
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        ivVideoUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
        target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
        // The release button has no field; only its view is kept, so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        btnReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoReleaseActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVideoUrl = null;
        target.mEditText = null;
        target.mControlInputTv = null;

        ivVideoUrlView.setOnClickListener(null);
        ivVideoUrlView = null;
        btnReleaseView.setOnClickListener(null);
        btnReleaseView = null;

    }
}

/*
 * Looks up the article WebView of NewsDetailsActivity by resource id, assigns it to the activity's
 * field, and nulls it on unbind.
 */
package com.callevo.wastepaper.ui.activity.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.radish.framelibrary.widget.MyWebView;

/**
 * @category 新闻详情
 */

public class NewsDetailsActivity_ViewBinding implements Unbinder {

    /**
     * 目标对象
     */
    private NewsDetailsActivity target;

    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // The activity window's decor view is the root searched for the id.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {

        this.target = target;
        // Fails with an error naming the field if the view is missing or is not a MyWebView.
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'",MyWebView.class);

    }

    //逆向绑定
    @Override
    public void unbind() {

        NewsDetailsActivity temp = target;
        // target is nulled on the first call, so calling unbind twice throws.
        if (temp == null) {
            //空  抛出异常
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        temp.mShowDetailWv = null;

    }
}

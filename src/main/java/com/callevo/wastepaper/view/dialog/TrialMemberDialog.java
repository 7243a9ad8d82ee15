package com.callevo.wastepaper.view.dialog;

import android.content.Context;

/**
 * Tells a new user how many days of trial membership they hold.
 */
public class TrialMemberDialog extends MessageDialog {

    public TrialMemberDialog(Context context) {
        super(context, "体验会员", "", "知道了");
    }

    /** @param days days of the trial membership */
    public void setContentTxt(String days) {
        mTvContent.setText("您已获得" + days + "天体验会员。");
    }
}

package com.callevo.wastepaper.view.dialog;

import android.content.Context;

/**
 * Tells the user that a membership order waits for confirmation.
 */
public class OrderConfirmationDialog extends MessageDialog {

    public OrderConfirmationDialog(Context context) {
        super(context, "订单确认", "您有会员订单待确认，请查看。", "查看订单");
    }
}

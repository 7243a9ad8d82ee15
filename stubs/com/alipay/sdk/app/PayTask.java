// Stand-in for Alipay's PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Alipay's PayTask. There is no Alipay here: every payment answers "6001"
 * (not paid, cancelled). Only a test may set the answer of the next payment.
 */
public class PayTask {

    private static String next;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 answers, e.g. "9000" (paid). */
    public static synchronized void setNextResultForTest(String status) {
        next = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = next != null ? next : "6001";
            next = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}

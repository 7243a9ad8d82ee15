/*
 * Copies the three entries of the Alipay result map when the object is built and never changes
 * them afterwards.
 */
package com.callevo.wastepaper.entity;

import java.util.Map;

/** The result map of an Alipay payment: "resultStatus" ("9000" = paid), "result", "memo". */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> map) {
        // Map.get returns null for a missing key, so any getter can return null.
        resultStatus = map.get("resultStatus");
        result = map.get("result");
        memo = map.get("memo");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
    public String getMemo() { return memo; }
}

/*
 * Carries two strings bound from the shortestInterval and validityPeriod keys, with getters and
 * setters. Neither value is parsed into a number or a duration here.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.https.annotation.Result;

public class VerifyCodeResponse extends BaseResponse {
    @Result("shortestInterval")
    private String shortestInterval;
    @Result("validityPeriod")
    private String validityPeriod;

    /**
     * Returned exactly as received; any unit or numeric meaning is up to the caller.
     */
    public String getShortestInterval() {
        return this.shortestInterval;
    }

    public String getValidityPeriod() {
        return this.validityPeriod;
    }

    public void setShortestInterval(String shortestInterval) {
        this.shortestInterval = shortestInterval;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}

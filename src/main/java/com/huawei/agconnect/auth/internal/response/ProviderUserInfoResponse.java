/*
 * Wraps a single string-to-string map bound from the providerUserInfo key, with a getter and a
 * setter for it.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.https.annotation.Result;

import java.util.Map;

public class ProviderUserInfoResponse extends BaseResponse {
    @Result("providerUserInfo")
    private Map<String, String> providerUserInfo;

    public Map<String, String> getProviderUserInfo() {
        return this.providerUserInfo;
    }

    public void setProviderUserInfo(Map<String, String> providerUserInfo) {
        this.providerUserInfo = providerUserInfo;
    }
}

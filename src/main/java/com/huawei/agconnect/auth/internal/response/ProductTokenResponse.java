/*
 * Holds an access token, a product id and a uid bound from the response, and adds setters for all
 * three. The setters let callers fill or replace the values after binding.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.auth.internal.server.entity.Token;
import com.huawei.agconnect.https.annotation.Result;

/**
 * Success still comes from BaseResponse.isSuccess; the setters change only these three fields and
 * never ret.
 */
public class ProductTokenResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;
    @Result("productId")
    private String productId;
    @Result("uid")
    private String uid;

    public Token getAccessToken() {
        return this.accessToken;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAccessToken(Token accessToken) {
        this.accessToken = accessToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

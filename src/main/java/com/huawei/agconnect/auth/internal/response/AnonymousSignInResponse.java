/*
 * Binds an access token, a refresh token and a uid from the response keys of the same names,
 * alongside the inherited ret status, and exposes them read-only.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.auth.internal.server.entity.Token;
import com.huawei.agconnect.https.annotation.Result;

public class AnonymousSignInResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;
    @Result("refreshToken")
    private Token refreshToken;
    @Result("uid")
    private String uid;

    public Token getAccessToken() {
        return this.accessToken;
    }

    public Token getRefreshToken() {
        return this.refreshToken;
    }

    public String getUid() {
        return this.uid;
    }
}

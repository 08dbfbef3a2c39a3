/*
 * Binds the same four keys as CredentialSignInResponse: access token, refresh token, providers and
 * user info. It also offers setters for the two tokens, so a caller can swap in newer tokens after
 * parsing while the providers and user info stay as bound.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.auth.internal.server.entity.Token;
import com.huawei.agconnect.auth.internal.server.entity.UserInfo;
import com.huawei.agconnect.https.annotation.Result;

import java.util.List;
import java.util.Map;

public class SignInResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;
    @Result("providers")
    private List<Map<String, String>> providers;
    @Result("refreshToken")
    private Token refreshToken;
    @Result("userInfo")
    private UserInfo userInfo;

    public Token getAccessToken() {
        return this.accessToken;
    }

    public List<Map<String, String>> getProviders() {
        return this.providers;
    }

    public Token getRefreshToken() {
        return this.refreshToken;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * The token setters replace the bound values; providers and userInfo have no setter and cannot
     * be changed this way.
     */
    public void setAccessToken(Token accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(Token refreshToken) {
        this.refreshToken = refreshToken;
    }
}

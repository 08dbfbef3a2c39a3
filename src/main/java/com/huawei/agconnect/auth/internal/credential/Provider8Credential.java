/*
 * Token-only credential that writes provider 8 and its token into either kind of provider request
 * and sets no extra data.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider8Credential
 */
public class Provider8Credential extends AbstractTokenCredential {
    /**
     * Copied unchanged into the request by both overloads; null is not rejected and is sent as
     * null.
     */
    private String token;

    /**
     * Instantiates a new provider 8 credential.
     *
     * @param token the token
     */
    public Provider8Credential(String token) {
        // Only a token given means auto sign-in defaults to true.
        this(token, true);
    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(8);
        providerRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        // Mirrors the number written by both fillRequest methods, so the reported and sent
        // providers match.
        return 8;
    }

    /** 
     * Instantiates a new Provider8Credential.
     *
     * @param token    the token
     * @param autoSignIn autoSignIn
     */
    public Provider8Credential(String token, boolean autoSignIn) {
        this.token = token;
        // autoSignIn is the protected AbstractTokenCredential field returned by isAutoSignIn.
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(8);
        extendedProviderRequest.setToken(token);
    }
}

/*
 * Token-only credential that fills provider 2 and its token into either kind of provider request,
 * leaving extra data untouched.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider2Credential
 */
public class Provider2Credential extends AbstractTokenCredential {
    /**
     * Written to the request as is; nothing checks it, so a null token is sent as null.
     */
    private String token;

    /**
     * Instantiates a new provider 2 credential.
     *
     * @param token the token
     */
    public Provider2Credential(String token) {
        // Auto sign-in is true unless the two-argument constructor is used.
        this(token, true);
    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(2);
        providerRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        // Same value both fillRequest overloads set, so getProvider matches the request sent.
        return 2;
    }

    /**
     * Instantiates a new Provider2Credential.
     *
     * @param token    the token
     * @param autoSignIn autoSignIn
     */
    public Provider2Credential(String token, boolean autoSignIn) {
        this.token = token;
        // Stores the inherited flag from AbstractTokenCredential, read through isAutoSignIn.
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(2);
        extendedProviderRequest.setToken(token);
    }
}

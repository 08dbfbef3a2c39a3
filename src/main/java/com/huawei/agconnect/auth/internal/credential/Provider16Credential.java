/*
 * Token-only credential that writes provider 16 and its token into either kind of provider request
 * and adds no extra data.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider16Credential
 */
public class Provider16Credential extends AbstractTokenCredential {
    /**
     * Forwarded unchanged to setToken by both overloads; no check is made, so null is sent as
     * null.
     */
    private String token;

    /**
     * Instantiates a new provider 16 credential.
     *
     * @param token the token
     */
    public Provider16Credential(String token) {
        // The one-argument form turns auto sign-in on by default.
        this(token, true);
    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(16);
        providerRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        // Kept equal to the value both fillRequest methods set, so caller and request see the same
        // provider.
        return 16;
    }

    /**
     * Instantiates a new Provider16Credential.
     *
     * @param token    the token
     * @param autoSignIn the autoSignIn
     */
    public Provider16Credential(String token, boolean autoSignIn) {
        this.token = token;
        // The flag is the protected field of AbstractTokenCredential, exposed through
        // isAutoSignIn.
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(16);
        extendedProviderRequest.setToken(token);
    }
}

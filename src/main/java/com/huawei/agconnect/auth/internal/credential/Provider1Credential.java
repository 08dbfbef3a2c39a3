/*
 * Token-only credential that writes provider 1 and its token into a provider request of either
 * kind, without extra data.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider1Credential
 */
public class Provider1Credential extends AbstractTokenCredential {
    /**
     * Handed to setToken exactly as given; there is no check, so a null token goes out as null.
     */
    private String token;

    /**
     * Instantiates a new provider 1 credential.
     *
     * @param token the token
     */
    public Provider1Credential(String token) {
        // Delegates with auto sign-in set to true when the caller gives only a token.
        this(token, true);
    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(1);
        providerRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        // Must match the number both fillRequest overloads write, or the reported and sent
        // providers would differ.
        return 1;
    }

    /**
     * Instantiates a new Provider1Credential.
     *
     * @param token    the token
     * @param autoSignIn the autoSignIn
     */
    public Provider1Credential(String token, boolean autoSignIn) {
        this.token = token;
        // Sets the inherited AbstractTokenCredential flag that isAutoSignIn returns.
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(1);
        extendedProviderRequest.setToken(token);
    }
}

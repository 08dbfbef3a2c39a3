package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider3Credential
 */
public class Provider3Credential extends AbstractTokenCredential {
    private String token;

    private String extraData;

    /**
     * Instantiates a new provider 3 credential.
     *
     * @param token     the token
     * @param extraData the extra data
     */
    public Provider3Credential(String token, String extraData) {
        // Tokens built through this constructor sign in automatically.
        this(token, extraData, true);
    }

    /**
     * The extra data is passed through as given and may be null. The provider number must match
     * getProvider().
     */
    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(3);
        providerRequest.setToken(token);
        providerRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 3;
    }

    /**
     * Instantiates a new Provider3Credential.
     *
     * @param token     the token
     * @param extraData the extra data
     * @param autoSignIn the autoSignIn
     */
    public Provider3Credential(String token, String extraData, boolean autoSignIn) {
        this.token = token;
        this.extraData = extraData;
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(3);
        extendedProviderRequest.setToken(token);
        extendedProviderRequest.setExtraData(extraData);
    }
}

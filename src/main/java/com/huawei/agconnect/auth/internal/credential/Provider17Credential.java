package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Provider17Credential
 */
public class Provider17Credential extends AbstractTokenCredential {
    private String token;

    private String extraData;

    /**
     * Instantiates a new provider 17 credential.
     *
     * @param token     the token
     * @param extraData the extra data
     */
    public Provider17Credential(String token, String extraData) {
        // Tokens built through this constructor sign in automatically.
        this(token, extraData, true);
    }

    /**
     * The extra data is passed through as given and may be null. The provider number must match
     * getProvider().
     */
    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(17);
        providerRequest.setToken(token);
        providerRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 17;
    }

    /**
     * Instantiates a new Provider17Credential.
     *
     * @param token     the token
     * @param extraData the extra data
     * @param autoSignIn the autoSignIn
     */
    public Provider17Credential(String token, String extraData, boolean autoSignIn) {
        this.token = token;
        this.extraData = extraData;
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(17);
        extendedProviderRequest.setToken(token);
        extendedProviderRequest.setExtraData(extraData);
    }
}

package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

/**
 * Super class of token credentials.
 */
public abstract class AbstractTokenCredential implements AGConnectAuthCredential {

    /**
     * Auto sign in
     */
    protected boolean autoSignIn;

    /**
     * Whether sign-in is automatic.
     *
     * @return the auto sign in flag
     */
    public boolean isAutoSignIn() {
        // Set by each subclass constructor. The one-argument constructors pass true.
        return autoSignIn;
    }

    /**
     * Fill the provider request
     *
     * @param providerRequest provider request
     */
    public abstract void fillRequest(ProviderRequest providerRequest);

    /**
     * Fill the extended provider request
     *
     * @param extendedProviderRequest provider request
     */
    public abstract void fillRequest(
            ExtendedProviderRequest extendedProviderRequest);
}

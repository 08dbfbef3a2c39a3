/*
 * Base for credentials that carry a password and a verification code, whose package-level fields
 * the subclasses set in their constructors before their two fillRequest hooks read them.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;

public abstract class AbstractCredential implements AGConnectAuthCredential {

    String password;

    String verifyCode;

    public String getPassword() {
        return password;
    }

    public abstract void fillRequest(ProviderRequest providerRequest);

    public abstract void fillRequest(
            ExtendedProviderRequest extendedProviderRequest);

    @Override
    public int getProvider() {
        // Default for subclasses that do not override it; the subclasses shown here override it
        // with their own number.
        return -1;
    }
}

/*
 * Phone credential that sends provider 11 with a token built from the account name and domain,
 * plus the password and verification code as JSON extra data. The token is not stored; getToken
 * rebuilds it on each call through LoginModeHelper.buildPhone.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;
import com.huawei.agconnect.auth.internal.util.LoginModeHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone credential with password or verification code.
 */
public class Provider11Credential extends AbstractCredential {
    private static final String TAG = "j";

    /**
     * First argument to buildPhone; together with accountDomain it forms the request token.
     */
    private String accountName;

    private String accountDomain;

    /**
     * Instantiates a new phone credential.
     *
     * @param accountName the account name
     */
    public Provider11Credential(String accountName, String accountDomain,
                                 String password, String verifyCode) {
        this.accountName = accountName;
        this.accountDomain = accountDomain;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Keys with a null value are left out of the object, and a JSONException still returns the
     * string of the partly filled object, never null.
     */
    private String buildExtraData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", verifyCode);
        } catch (JSONException ignore) {
            // do nothing
        }
        return jsonObject.toString();
    }

    @Override
    public void fillRequest(ProviderRequest request) {
        request.setProvider(11);
        // The token comes from getToken, so both overloads send the same combined phone string.
        request.setToken(getToken());
        request.setExtraData(buildExtraData());
    }

    /**
     * Gets the token.
     *
     * @return the token
     */
    public String getToken() {
        // Recomputed on every call from the two stored fields, with accountName passed first and
        // accountDomain second.
        return LoginModeHelper.buildPhone(accountName, accountDomain);
    }

    @Override
    public int getProvider() {
        // Matches the provider number set in both fillRequest methods.
        return 11;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(11);
        extendedProviderRequest.setToken(getToken());
        extendedProviderRequest.setExtraData(buildExtraData());
    }
}

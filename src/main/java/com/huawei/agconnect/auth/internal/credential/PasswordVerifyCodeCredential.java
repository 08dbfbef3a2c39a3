/*
 * Carries a token with a password and a verification code, and writes all three into a provider
 * request as provider 12. The password and code are packed into a JSON extra-data string, and both
 * fillRequest overloads fill the same three values.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PasswordVerifyCodeCredential .
 */
public class PasswordVerifyCodeCredential extends AbstractCredential {
    private static final String TAG = "b";

    /**
     * Sent unchanged as the request token; the password and code travel only in the extra data.
     */
    private String token;

    /**
     * Instantiates a new password verify code credential.
     *
     * @param token the token
     */
    public PasswordVerifyCodeCredential(String token, String password, String verifyCode) {
        this.token = token;
        this.password = password;
        this.verifyCode = verifyCode;
    }


    /**
     * Builds an object with the keys password and verifyCode; a null value drops its key. A
     * JSONException keeps whatever was added so far, so the result is never null, and is the
     * string of an empty object at worst.
     */
    private String buildExtraData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", verifyCode);
        } catch (JSONException ignore) {

        }
        return jsonObject.toString();
    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(12);
        providerRequest.setToken(token);

        providerRequest.setExtraData(buildExtraData());
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }

    @Override
    public int getProvider() {
        // Kept equal to the provider number both fillRequest methods set.
        return 12;
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(12);
        extendedProviderRequest.setToken(token);
        extendedProviderRequest.setExtraData(buildExtraData());
    }
}

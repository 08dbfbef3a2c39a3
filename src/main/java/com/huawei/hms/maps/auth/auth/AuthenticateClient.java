/*
 * Builds an authentication request from cached app, device, statistics and country data, sends it
 * through the BaseClient pipeline and turns the JSON reply into an AuthResult. One shared instance
 * is created by a holder class and reached only through the static authenticate entry. When the
 * advanced maps package is present, prepareRequest signs the outgoing request with a
 * UcsSignClient. In that case sendAuthRequest also checks the response signature over the body
 * plus requestId, and a failed check overrides the server's return code. After each send the sign
 * client is recycled and cleared, so getSignClient makes a new one on the next use.
 */
package com.huawei.hms.maps.auth.auth;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.auth.auth.dto.AuthRequestDTO;
import com.huawei.hms.maps.auth.auth.dto.AuthResult;
import com.huawei.hms.maps.auth.cache.DeviceIdCache;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.cache.ResultCodeCache;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiConsts;
import com.huawei.hms.maps.foundation.consts.ErrorCodes;
import com.huawei.hms.maps.foundation.consts.ReturnCodes;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.foundation.utils.HeaderUtil;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.VersionUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;

import java.util.UUID;

public class AuthenticateClient extends BaseClient<AuthRequestDTO> {
    /**
     * Counts re-sign attempts for one request: prepareRequest sets it to 0 and shouldRetry raises
     * it, up to 3.
     */
    private int retryCount = 0;

    /**
     * Set in the constructor and again lazily by getSignClient, because sendAuthRequest recycles
     * it and sets it to null after every send.
     */
    private UcsSignClient signClient;

    private AuthenticateClient() {
        signClient = getSignClient();
    }

    public static AuthResult authenticate(String requestId) {
        return getInstance().requestAuthentication(requestId);
    }

    private static AuthenticateClient getInstance() {
        return AuthenticateHolder.authClient;
    }

    private UcsSignClient getSignClient() {
        if (signClient == null) {
            signClient = new UcsSignClient();
        }
        return signClient;
    }

    /**
     * The advanced endpoint is chosen under the same containsMapsAdvance test that turns on
     * signing in prepareRequest and signature checks in sendAuthRequest.
     */
    private AuthResult requestAuthentication(String requestId) {
        AuthRequestDTO request = new AuthRequestDTO();
        request.setRequestId(requestId);
        fillRequestInfo(request);
        ClientRequest<AuthRequestDTO> rrb = MapsAdvUtil.containsMapsAdvance()
                ? new ClientRequest<>(ApiConsts.AUTHENTICATE_ADV, request)
                : new ClientRequest<>(ApiConsts.AUTHENTICATE, request);
        // The lambda captures requestId so sendAuthRequest can append it to the response body when
        // it checks the server signature.
        return executor(rrb).execute(() -> sendAuthRequest(rrb, requestId));
    }

    /**
     * Name of this client type
     *
     * @return the name
     */
    @Override
    public String getClientName() {
        return "AuthenticateClient";
    }

    @Override
    public void prepareRequest(ClientRequest<AuthRequestDTO> request) {
        super.prepareRequest(request);
        if (MapsAdvUtil.containsMapsAdvance()) {
            LogM.i("AuthenticateClient", "ucs start.");
            // Reset for each request so the three-retry cap in shouldRetry applies per signing
            // rather than over the client's lifetime.
            this.retryCount = 0;
            String signature = signRequest(request);
            // Only null is skipped: the request then goes out unsigned, while an empty string from
            // the sign client is still added as the header.
            if (signature != null) {
                request.addHeader("X-Signature", signature);
            }
        }
    }

    @Override
    public void validateRequest(ClientRequest<AuthRequestDTO> request) throws ClientException {
        AuthRequestDTO data = request.getBody();
        checkArgument(data == null, "request object is null");
        checkArgument(TextUtils.isEmpty(data.getAppId()), "appId is null or empty");
        checkArgument(TextUtils.isEmpty(data.getPackageName()), "packageName is null or empty");
        checkArgument(TextUtils.isEmpty(data.getCertificateFingerprint()), "certificateFingerprint is null or empty");
        checkArgument(TextUtils.isEmpty(data.getRequestId()), "requestId is null or empty");
    }

    /**
     * Never throws: a ClientException keeps its own result code and any other Throwable maps to
     * INTERNAL_ERROR, so the caller always gets an AuthResult with some return code.
     */
    private AuthResult sendAuthRequest(final ClientRequest<AuthRequestDTO> request,
                                       String requestId) {
        AuthResult response = new AuthResult();
        Response<ResponseBody> httpResponse = null;
        try {
            // 5. Send Request and get response
            httpResponse = sendRequest(request);

            ResponseBody body = httpResponse.getBody();
            // Reads the whole body and decodes it with the charset taken from the response.
            String responseJson = new String(body.bytes(), getCharset(httpResponse));
            // 6. Checking the data validity
            JsonObject responseObj = JsonUtil.parseObject(responseJson);
            boolean verifySignResult = true;
            if (MapsAdvUtil.containsMapsAdvance()) {
                String signature = HeaderUtil.getHeader(httpResponse.getHeaders(), "X-Service-Sign");
                // The server signature must match the body joined to the caller's requestId with
                // "_", for example {"returnCode":"0"}_abc; verifySign returns false when the
                // header value is null.
                verifySignResult = getSignClient().verifySign(signature, responseJson + "_" + requestId);
                LogM.w("AuthenticateClient", "verifySignAuth result" + verifySignResult);
            }

            // 6.1 Checking server info
            if (responseObj.has("mapProvider") ) {
                response.setMapProvider(responseObj.get("mapProvider").getAsString());
            }
            if (responseObj.has("p")) {
                response.setP(responseObj.get("p").getAsString());
            }

            // 6.2 Checking server authentication code
            if (responseObj.has("returnCode")) {
                response.setReturnCode(responseObj.get("returnCode").getAsString());
            }

            // Applied after the parsed returnCode so a bad signature replaces whatever code the
            // server sent, while mapProvider and p are kept.
            if (!verifySignResult) {
                response.setReturnCode(ReturnCodes.SIGN_VERIFY_FAILED.getCode());
            }

            // 7. Caching data
            request.setCacheData(ResultCodeCache.create(response.getReturnCode()));
        } catch (ClientException ex) {
            request.setError(ex.getResult(), ex);
            response.setReturnCode(ex.getResult().getCode());
        } catch (Throwable th) {
            request.setError(ErrorCodes.INTERNAL_ERROR, th);
            response.setReturnCode(ErrorCodes.INTERNAL_ERROR.getCode());
        } finally {
            // Runs on every path; after the sign client is dropped, the next signing builds a new
            // UcsSignClient, which must load its credential again from preferences or the network.
            closeResponse(httpResponse);
            if(this.signClient != null) {
                this.signClient.recycle();
                this.signClient = null;
            }
        }
        return response;
    }

    private void fillRequestInfo(AuthRequestDTO authRequest) {
        authRequest.setAppId(AppInfoCache.getAppId());
        authRequest.setPackageName(AppInfoCache.getPackageName());
        authRequest.setCpAppVersion(MapClientIdentify.getPackageCode(AppInfoCache.getContext()));
        authRequest.setCertificateFingerprint(AppInfoCache.getCertFingerprint());
        authRequest.setDeviceModel(DeviceInfoUtil.getModel());
        authRequest.setSdkVersion(AppInfoCache.getSdkVersion());
        authRequest.setApkVersion(VersionUtil.getApkVersion());
        // isHMSCore is always 0 here, while isFullSdk depends on whether the advanced maps package
        // is present.
        authRequest.setIsHMSCore(0);
        authRequest.setIsFullSdk(MapsAdvUtil.containsMapsAdvance() ? 2 : 1);//1:Reduced version,2:FullSdk
        setStatisticsInfo(authRequest);
        setCountryInfo(authRequest);

        LogM.i("AuthenticateClient", "authenticate  " + authRequest.toString());
    }

    /**
     * Does nothing when the route is empty, leaving statisticsEnable and deviceId unset on the
     * request.
     */
    private void setStatisticsInfo(AuthRequestDTO authRequest) {
        String grsRoute = GrsCache.getGrsRoute();
        String deviceId = DeviceIdCache.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(grsRoute)) {
            String msg;
            // Statistics are off for "dre" routes and a stored device id is cleared
            if (grsRoute.contains("dre")) {
                if (!TextUtils.isEmpty(deviceId)) {
                    DeviceIdCache.getInstance().clearDeviceId();
                }
                authRequest.setStatisticsEnable(0);
                msg = "statisticsEnable : 0";
            } else {
                if (TextUtils.isEmpty(deviceId)) {
                    // The UUID is made once and saved, so later requests on non-"dre" routes reuse
                    // the same device id until a "dre" route clears it.
                    deviceId = UUID.randomUUID().toString();
                    DeviceIdCache.getInstance().saveDeviceId(deviceId);
                }
                authRequest.setDeviceId(deviceId);
                authRequest.setStatisticsEnable(1);
                msg = "statisticsEnable : 1";
            }
            LogM.d("AuthenticateClient", msg);
        }
    }

    private void setCountryInfo(AuthRequestDTO authInfo) {
        String networkCountryCode = CountryUtil.getNetworkCountry();
        String simCardCountryCode = CountryUtil.getSimCountry();
        String localeCountryCode = CountryUtil.getLocaleCountry();
        String vendorCountryCode = CountryUtil.getVendorCountry();
        // Each country field is set only when isValidCountry accepts the value; otherwise it stays
        // unset on the request.
        if (CountryUtil.isValidCountry(networkCountryCode)) {
            authInfo.setNetworkCountry(networkCountryCode);
        }
        if (CountryUtil.isValidCountry(simCardCountryCode)) {
            authInfo.setSimCardCountry(simCardCountryCode);
        }
        if (CountryUtil.isValidCountry(localeCountryCode)) {
            authInfo.setDeviceLocaleCountry(localeCountryCode);
        }
        if (CountryUtil.isValidCountry(vendorCountryCode)) {
            authInfo.setVendorCountry(vendorCountryCode);
        }
    }

    /**
     * Retries by recursion: shouldRetry reapplies the credential before each new attempt and caps
     * the extra attempts at three. Returns null when the error is not retryable or the cap is
     * reached.
     */
    private String signRequest(ClientRequest<AuthRequestDTO> request) {
        try {
            return getSignClient().sign(request);
        } catch (com.huawei.wisesecurity.ucs.common.exception.UcsException exception) {
            LogM.e("AuthenticateClient", "UcsException:errorCode:" + exception.getErrorCode() + ",message:" + exception.getMessage());
            if (shouldRetry(exception.getErrorCode())) {
                return signRequest(request);
            }
            return null;
        } catch (UcsCryptoException exception) {
            LogM.e("AuthenticateClient", "UcsCryptoException:" + exception.getMessage());
            if (shouldRetry(exception.getErrorCode())) {
                return signRequest(request);
            }
            return null;
        }
    }

    private boolean shouldRetry(long errorCode) {
        // Only error code 1020 is retried. For example, starting from 0, three 1020 failures raise
        // retryCount to 3, and the fourth failure returns false, giving four sign attempts in all.
        if (errorCode == 1020 && this.retryCount < 3) {
            this.retryCount += 1;
            // reset clears the stored credential and applies for a new one before the next
            // attempt.
            getSignClient().reset();
            return true;
        }
        return false;
    }

    /**
     * The instance is built when the holder class is first used, and JVM class initialization
     * makes that happen only once.
     */
    static class AuthenticateHolder {
        private static final AuthenticateClient authClient = new AuthenticateClient();
    }
}

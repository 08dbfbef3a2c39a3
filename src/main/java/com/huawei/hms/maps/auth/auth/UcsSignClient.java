/*
 * Gets a UCS credential for the app and uses it for HMAC-SHA256 signatures: a header value for
 * outgoing requests and a check of server signatures on responses. ensureCredential is the shared
 * gate for sign and verifySign. It keeps the in-memory credential while more than an hour remains;
 * otherwise it reads a cached one from shared preferences, and failing that it applies over the
 * network and stores the result with its expiry. reset discards the memory and stored copies and
 * reapplies, while recycle only drops references. GrsCapabilityImpl and HaCapabilityImpl route the
 * credential client's URL lookups and event reports into the SDK's own caches and reporter.
 */
package com.huawei.hms.maps.auth.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.auth.auth.dto.AuthRequestDTO;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.logpush.EventReporter;
import com.huawei.hms.maps.foundation.security.QueryParams;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.SpUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSignAlg;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner;
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import lombok.SneakyThrows;

public class UcsSignClient {

    /**
     * Null until ensureCredential succeeds, and again after reset or recycle.
     */
    private Credential credential;

    /**
     * Replaced whenever a credential is loaded or applied for; the signers take it together with
     * the credential.
     */
    private CredentialClient credentialClient;

    /**
     * Stores credentialCache (the credential's string form) and credentialExpiredTime. It may be
     * null, and then the cache is neither read nor written.
     */
    private SharedPreferences preferences = SpUtil.getSharedPreferences("com.huawei.map.fullsdk_credential");

    protected UcsSignClient() {
    }

    private Credential loadCredentialFromPrefs(Context mContext) {
        String msg;
        if (preferences == null) {
            return null;
        }

        // -1 marks a missing entry; only a positive expiry that isExpired accepts leads to reading
        // the cached string.
        Long expire = preferences.getLong("credentialExpiredTime", -1L);
        if (expire > 0 && !isExpired(expire)) {
            String credential = preferences.getString("credentialCache", "");
            if (!TextUtils.isEmpty(credential)) {
                try {
                    LogM.d("UCSSignClient","get credential form sp");
                    this.credentialClient = new CredentialClient.Builder()
                        .context(mContext)
                        .grsCapability(new GrsCapabilityImpl())
                        .haCapability(new HaCapabilityImpl())
                        .build();
                    // Rebuilds the credential from its stored string; a UcsException is logged and
                    // null is returned so ensureCredential falls back to the network.
                    return credentialClient.genCredentialFromString(credential);
                } catch (UcsException e) {
                    LogM.e("UCSSignClient", "init credential form sp failed :" + e.getMessage());
                    msg = "init credential form sp failed :" + e.getErrorCode();
                }
            } else {
                msg = "sp credential is null";
            }
        } else {
            msg = "sp credential is expired,credentialExpiredTime:" + expire;
        }
        LogM.e("UCSSignClient", msg);
        return null;
    }

    /**
     * Synchronized on this instance, with one network retry and a 10-second timeout, under the
     * service country and app id. A UcsException gives null instead of propagating.
     */
    private synchronized Credential applyCredentialFromNetwork(Context context) {
        String country = CountryUtil.getServiceCountry();
        try {
            this.credentialClient = new CredentialClient.Builder()
                .context(context)
                .serCountry(country)
                .networkRetryTime(1)
                .networkTimeOut(10000)
                .appId(AppInfoCache.getAppId())
                .grsCapability(new GrsCapabilityImpl())
                .haCapability(new HaCapabilityImpl())
                .build();
            return credentialClient.applyCredential("com.huawei.hms.maps.adv");
        } catch (UcsException e) {
            LogM.e("UCSSignClient", "init credential form network failed :" + e.getErrorCode());
            return null;

        }
    }

    /**
     * Returns null when no credential can be obtained, which AuthenticateClient treats as sending
     * the request unsigned.
     */
    public final String sign(ClientRequest<AuthRequestDTO> request) throws UcsException, UcsCryptoException {
        LogM.d("UCSSignClient", "begin to sign");
        Context mContext = AppInfoCache.getContext();
        if (ensureCredential(mContext)) {
            return buildSignature(request);
        } else {
            LogM.i("UCSSignClient", "Credential init fail, Credential is null ");
        }
        return null;
    }

    @SneakyThrows
    private String buildSignature(ClientRequest<AuthRequestDTO> request) {
        URL url;
        String sign = "CLOUDSOA-HMAC-SHA256 appid=%s,timestamp=%s,signature=\"%s\",ak=%s";
        // Re-checks expiry with the one-hour margin and returns an empty string, not null, when
        // the credential is unusable.
        if (credential == null || isExpired(credential.getExpireTime())) {
            LogM.e("UCSSignClient", "credential is not ready");
            return "";
        }

        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            LogM.e("UCSSignClient", "MalformedURLException");
            return "";
        }
        CredentialSigner signer = new CredentialSigner.Builder()
            .withCredential(credential)
            .withAlg(CredentialSignAlg.HMAC_SHA256)
            .withCredentialClient(credentialClient)
            .build();

        String timestamp = Long.toString(System.currentTimeMillis());
        QueryParams queryParams = new QueryParams(url.getQuery());
        String query = queryParams.toString();
        // The string to sign is method&path&query&body&appid&timestamp. For example:
        // POST&/auth&a=1&{"requestId":"x"}&appid=123&timestamp=1700000000000.
        String signStr = String.format(Locale.ENGLISH,
            "%s&%s&%s&%s&appid=%s&timestamp=%s",
            request.getApi().getMethod(), url.getPath(), query, JsonUtil.toJson(request.getBody()),
            AppInfoCache.getAppId(), timestamp);
        // The UTF-8 bytes of the string are HMAC-SHA256 signed and Base64 encoded. The same
        // timestamp goes into the signed string and the header, so the receiver can rebuild the
        // string.
        String signature = signer.getSignHandler_2().from_3(signStr.getBytes(StandardCharsets.UTF_8)).signBase64();
        LogM.i("UCSSignClient", "sign successful");
        return String.format(Locale.ENGLISH,
            sign,
            AppInfoCache.getAppId(),
            timestamp,
            signature,
            credential.getAccessKey());
    }

    /**
     * Removes both preference keys before reapplying, so ensureCredential cannot reload the
     * rejected cached credential and must go to the network. AuthenticateClient calls this for
     * error 1020.
     */
    public void reset() {
        LogM.i("UCSSignClient", "reApplyCredential");
        credential = null;
        if (preferences != null) {
            preferences.edit().remove("credentialExpiredTime").apply();
            preferences.edit().remove("credentialCache").apply();
        }
        ensureCredential(AppInfoCache.getContext());
    }

    private boolean ensureCredential(Context mContext) {
        // Fast path: the held credential is reused while more than an hour remains before it
        // expires.
        if (credential != null && !isExpired(credential.getExpireTime())) {
            return true;
        }

        LogM.i("UCSSignClient", "init credential from sp");
        this.credential = loadCredentialFromPrefs(mContext);
        if (credential != null) {
            return true;
        }

        LogM.i("UCSSignClient", "init credential from network");
        credential = applyCredentialFromNetwork(mContext);
        if (credential != null) {
            // Without preferences the new credential stays in the field but false is returned; a
            // later call then takes the fast path above.
            if (preferences != null) {
                preferences.edit().putLong("credentialExpiredTime", credential.getExpireTime()).apply();
                preferences.edit().putString("credentialCache", credential.toString()).apply();
                LogM.i("UCSSignClient", "Credential init success, expire time is :" + credential.getExpireTime());
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Preferences are not reopened afterwards, so this instance no longer reads or writes the
     * cache; AuthenticateClient discards it after calling this.
     */
    public void recycle() {
        this.credential = null;
        this.credentialClient = null;
        this.preferences = null;
        LogM.d("UCSSignClient","ucs recycle.");
    }

    /**
     * credential expires before one hour
     *
     * @param expireTime credential expire time long
     * @return expired boolean
     */
    private boolean isExpired(Long expireTime) {
        long current = System.currentTimeMillis();
        // A credential counts as expired once less than an hour remains. For example, with expiry
        // 30 minutes ahead, 1,800,000 < 3,600,000, so it returns true.
        return current > expireTime || expireTime - current < 1000 * 60 * 60;
    }

    @SneakyThrows
    private boolean verifySignature(String serverSign, String responseJson) {
        if (credential == null || isExpired(credential.getExpireTime())) {
            LogM.e("UCSSignClient", "credential is not ready");
            return false;
        }
        CredentialSigner signer = new CredentialSigner.Builder()
                .withCredential(credential)
                .withAlg(CredentialSignAlg.HMAC_SHA256)
                .withCredentialClient(credentialClient)
                .build();
        String clientSignature = signer.getSignHandler_2().from_3(responseJson.getBytes(StandardCharsets.UTF_8)).signBase64();
        LogM.i("UCSSignClient", "sign successful");
        return clientSignature.equals(serverSign);
    }

    public final boolean verifySign(String sign, String responseJson) {
        LogM.d("UCSSignClient", "begin to verifySignAuth");
        // A null signature or body fails at once, before any credential is loaded.
        if (sign == null || responseJson == null) {
            return false;
        }

        Context mContext = AppInfoCache.getContext();
        if (ensureCredential(mContext)) {
            return verifySignature(sign, responseJson);
        } else {
            LogM.i("UCSSignClient", "Credential init fail, Credential is null ");
        }
        return false;
    }

    /**
     * Lets the credential client resolve service URLs through GrsCache.
     */
    static class GrsCapabilityImpl implements GrsCapability {

        private GrsCapabilityImpl() {
        }

        @Override
        public String synGetGrsUrl(String serviceName, String key) {
            LogM.d("UCSSignClient", "GrsCapabilityImpl synGetGrsUrl" + serviceName);
            return GrsCache.getGrsUrl(serviceName, key);
        }
    }

    /**
     * Passes credential-client events to EventReporter with the built report message.
     */
    static class HaCapabilityImpl implements HACapability {

        private HaCapabilityImpl() {
        }

        /**
         * Reports the event.
         *
         * @param context context
         * @param event event
         * @param reportMsgBuilder The ReportMsgBuilder entity object.
         */
        @Override
        public void onEvent(Context context, String event, ReportMsgBuilder reportMsgBuilder) {
            EventReporter.report(event, reportMsgBuilder.build());
        }
    }
}

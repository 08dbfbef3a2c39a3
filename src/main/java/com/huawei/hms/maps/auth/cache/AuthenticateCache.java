/*
 * Runs map authentication as a single process-wide instance and sends each state change to
 * AuthDataDispatcher. authenticate() leads to startAuthenticate, which does nothing new while a
 * run is in progress or after one succeeded. Otherwise it marks the shared AuthenticateRecord as
 * authenticating and runs AuthenticateCallable on the io scheduler, with results delivered on the
 * Android main thread. Retryable failures pass through RetryFunction, and the run then ends in
 * SuccessConsumer or ErrorConsumer, which stamp the end time, drop the subscription and report.
 * Shared preferences keep the last provider, political view, a pending error message and the aaid
 * across runs.
 */
package com.huawei.hms.maps.auth.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.adv.cache.AdvCache;
import com.huawei.hms.maps.auth.auth.Authenticator;
import com.huawei.hms.maps.auth.auth.dto.AuthResponse;
import com.huawei.hms.maps.auth.cache.dto.AuthenticateRecord;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.consts.AuthCodes;
import com.huawei.hms.maps.foundation.consts.CommonCodes;
import com.huawei.hms.maps.foundation.consts.RequestConsts;
import com.huawei.hms.maps.foundation.dto.ErrorCode;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.LogPushInfo;
import com.huawei.hms.maps.foundation.utils.AuthParamUtil;
import com.huawei.hms.maps.foundation.utils.RequestIdUtil;
import com.huawei.hms.maps.foundation.utils.SharedPreferencesUtil;
import com.huawei.hms.maps.model.MapAuthInfo;
import com.huawei.hms.maps.provider.authdata.AuthDataDispatcher;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * used to record map and update authenticate result.
 */
public class AuthenticateCache {
    private static final String LOG_TAG = "AuthenticateCache";

    /**
     * Guards the check-and-start section of startAuthenticate so that two callers cannot both
     * launch a run.
     */
    private final Object lock = new Object();

    /**
     * Holds the running authentication subscription; it is set in startAuthenticate and cleared by
     * disposeSubscription when a run ends or a new one starts.
     */
    private Disposable disposable;

    /**
     * One record is shared and mutated by the io thread, the main thread and callers; volatile
     * makes each reader see the latest reference.
     */
    private volatile AuthenticateRecord authInfo = new AuthenticateRecord();

    /**
     * stores the last provider, political view, last error message and aaid.
     */
    private SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences("com.huawei.hmsmap.lastProvider");

    /**
     * Private so that the only instance is the one created lazily by SingletonHolder.
     */
    private AuthenticateCache() {
    }

    /**
     * Uses double-checked skipping: the unlocked check avoids taking the lock in the common case,
     * and the recheck inside the lock catches a run started by another thread in between. Both
     * skip paths still report the current record so listeners get a state.
     */
    private void startAuthenticate() {
        if (shouldSkipAuthenticate()) {
            reportAuthInfo(authInfo);
            return;
        }
        synchronized (lock) {
            if (shouldSkipAuthenticate()) {
                reportAuthInfo(authInfo);
                return;
            }
            // Setting AUTHENTICATING before subscribing makes concurrent and later calls skip
            // until a consumer replaces the result.
            prepareAuthInfo();
            LogM.i(LOG_TAG, "authenticate async");
            authInfo.setSyncAuth(false);
            disposeSubscription();
            // A fresh RetryFunction is built for every run, so its retry counter starts at zero
            // each time.
            disposable = Observable.<AuthenticateRecord>fromCallable(new AuthenticateCallable())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryFunction()).subscribe(new SuccessConsumer(), new ErrorConsumer());
            reportAuthInfo(this.authInfo);
        }
    }

    /**
     * Resets the record for a new run: the political view comes from the last successful run's
     * stored value, or "" if none exists. A new request id ties the log lines of this run
     * together.
     */
    private void prepareAuthInfo() {
        authInfo.setIdentifyResult(AuthCodes.AUTHENTICATING);
        authInfo.setStartTime(System.currentTimeMillis());
        String politicalView = "";
        if (preferences != null) {
            politicalView = preferences.getString("politicalView", "");
        }
        authInfo.setPoliticalView(politicalView);
        final String providerType = "0";
        authInfo.setProviderType(providerType);
        String requestId = RequestIdUtil.generateRequestId(RequestConsts.AUTHENTICATE.getValue());
        authInfo.setRequestId(requestId);

    }

    /**
     * Disposes only a live subscription, so calling it twice, or from both a consumer and
     * startAuthenticate, is harmless.
     */
    private synchronized void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d(LOG_TAG, "disposable authenticate");
        }
    }

    /**
     * Only AUTHENTICATING and SUCCESS block a new run; a null result or any failure code lets
     * authentication start again.
     */
    private boolean shouldSkipAuthenticate() {
        if (AuthCodes.AUTHENTICATING.equals(authInfo.getIdentifyResult())) { // authentication in progress, need not start again.
            LogM.d(LOG_TAG, "Waiting for authentication result.");
            return true;
        }
        if (CommonCodes.SUCCESS.equals(authInfo.getIdentifyResult())) { // authenticate successful, need not again
            LogM.d(LOG_TAG, "Authenticate successful");
            return true;
        }
        return false;
    }

    /**
     * describes the authenticate result for logging.
     */
    private String describeAuthResult() {

        // Cost is the end time minus the start time, for example 1450 - 1000 = 450 ms. The end
        // time stays 0 until a consumer sets it.
        long costTime = authInfo.getEndTime() - authInfo.getStartTime();

        if (CommonCodes.SUCCESS.equals(authInfo.getIdentifyResult())) {
            return "Authenticate successful, mapProvider is " + authInfo.getMapProvider() + ", politicalView is "
                    + authInfo.getPoliticalView() + ", requestId is " + authInfo.getRequestId() + ", startTime is "
                    + authInfo.getStartTime() + ", endTime is " + authInfo.getEndTime() + ", costTime(ms) is "
                    + costTime + ", retryCounter is " + authInfo.getRetryCounter();
        }
        // The failure text masks sensitive values by keeping only their first three characters
        // followed by asterisks.
        final StringBuilder sb = new StringBuilder();
        sb.append("Authenticate failure");
        sb.append(", errorCode is ").append(authInfo.getIdentifyResult());
        sb.append(", defaultMapProvider is ").append(authInfo.getProviderType());
        sb.append(", requestId is ").append(authInfo.getRequestId());
        sb.append(", startTime is ").append(authInfo.getStartTime());
        sb.append(", endTime is ").append(authInfo.getEndTime());
        sb.append(", costTime(ms) is ").append(costTime);
        sb.append(", retryCounter is ").append(authInfo.getRetryCounter());

        String fp = AppInfoCache.getCertFingerprint();
        if (TextUtils.isEmpty(fp)) {
            sb.append(", certificate fp is empty.");
        } else {
            sb.append(", certificate fp is ").append(fp.substring(0, 3)).append("*******");
        }

        if (AuthParamUtil.isV2()) {
            sb.append(", v2 akparam is ").append(getAccessTokenPrefix()).append("*******");
        }
        return sb.toString();
    }

    /**
     * Prefers the access token from MapsAdvUtil and falls back to the API key when the token is
     * empty. It returns "" when the chosen value has three characters or fewer, for example
     * "abcdef" gives "abc" and "abc" gives "".
     */
    private String getAccessTokenPrefix() {
        String token;
        if (TextUtils.isEmpty(MapsAdvUtil.getAccessToken())) {
            token = AppInfoCache.getApiKey();
            if (token == null || token.length() <= 3) {
                return "";
            }
        } else {
            if (MapsAdvUtil.getAccessToken().length() <= 3) {
                return "";
            }
            token = MapsAdvUtil.getAccessToken();
        }
        return token.substring(0, 3);
    }

    /**
     * Pushes a stored error message once and then overwrites it with "", so the next call finds it
     * empty and returns early. This lets a failure saved during a network outage be sent after a
     * later run completes.
     */
    private void reportLastError() {
        if (preferences == null) {
            return;
        }
        String lastErrMsg = preferences.getString("lastErrorMsg", "");
        if (TextUtils.isEmpty(lastErrMsg)) {
            return;
        }
        pushLog("AUTHENTICATE", lastErrMsg, null);
        preferences.edit().putString("lastErrorMsg", "").apply();
    }

    /**
     * Any exception from reading preferences, including a null preferences object, is swallowed
     * and "" is returned.
     */
    public String getAaid() {
        String aaid = "";
        try {
            aaid = preferences.getString("aaid", "");
        } catch (Exception e) {
        }
        return aaid;
    }

    /**
     * authenticate.
     */
    public static void authenticate() {
        AuthenticateCache.getInstance().startAuthenticate();
    }

    /**
     * get instance.
     */
    public static AuthenticateCache getInstance() {
        return SingletonHolder.instance;
    }

    public void removeAaid() {
        try {
            preferences.edit().remove("aaid").apply();
        } catch (Exception e) {
            LogM.e(LOG_TAG, "remove aaid is Fail");
        }
    }

    /**
     * The start time reported here is the current time, not the record's start time;
     * identifyResult must already be set, because getCode is called on it.
     */
    private void reportAuthInfo(AuthenticateRecord authInfo) {
        MapAuthInfo mapAuthInfo = new MapAuthInfo();
        // here only to report provider is 0.
        mapAuthInfo.sdkVersion(AppInfoCache.getSdkVersion()).identifyResult(authInfo.getIdentifyResult().getCode())
                   .startAuthTime(System.currentTimeMillis()).politicalView(authInfo.getPoliticalView())
                   .providerType("0").requestId(authInfo.getRequestId()).isSyncAuth(authInfo.isSyncAuth());
        AuthDataDispatcher.dispatch(mapAuthInfo);
    }

    public void setAaid(String aaid) {
        try {
            preferences.edit().putString("aaid", aaid).apply();
        } catch (Exception e) {
            LogM.e(LOG_TAG, "add aaid is Fail");
        }
    }

    private void pushLog(String type, String msg, Throwable t) {
        LogPushInfo logPushInfo = new LogPushInfo();
        logPushInfo.setType(type);
        logPushInfo.setMessage(msg);
        logPushInfo.setThrowable(t);
        LogPusher.push(logPushInfo);
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and once.
     */
    static class SingletonHolder {
        private static final AuthenticateCache instance = new AuthenticateCache();
    }

    /**
     * Only RetryException triggers a retry. The first three each wait 5000 ms and resubscribe,
     * which calls the callable again, setting the counter to 1, 2 and 3. The fourth has a count of
     * 4, which is above 3, so the error reaches ErrorConsumer after four calls in total.
     */
    class RetryFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
        private int retryCount = 0;

        @Override
        public Observable<?> apply(Observable<? extends Throwable> upstream) {
            return upstream.flatMap(throwable -> {
                if (throwable instanceof RetryException) { // retry
                    if (++retryCount <= 3) {
                        LogM.d(LOG_TAG, "retry authenticate, counter: " + retryCount);
                        authInfo.setRetryCounter(retryCount);
                        return Observable.timer(5000, TimeUnit.MILLISECONDS);
                    } else {
                        LogM.e(LOG_TAG,
                                "retry authenticate, counter: " + retryCount + "; Reached Max Authenticate Error Times");
                        return Observable.error(throwable);
                    }
                } else {
                    return Observable.error(throwable);
                }
            });
        }
    }

    /**
     * Runs on the io thread and returns the shared record itself, not a copy.
     */
    class AuthenticateCallable implements Callable<AuthenticateRecord> {
        @Override
        public AuthenticateRecord call() {
            LogM.i(LOG_TAG, "start authenticate");
            // The catch below also catches the RetryException thrown inside this block, so every
            // failure leaves the result as INTERNAL_ERROR and is rethrown wrapped in a new
            // RetryException.
            try {
                AuthResponse authResult = Authenticator.authenticate(authInfo.getRequestId());
                ErrorCode errorCode = ErrorCodeCache.getErrorCode(authResult.getResultCode());
                authInfo.setIdentifyResult(errorCode);
                if (CommonCodes.SUCCESS.equals(errorCode)) {
                    String mapProvider = authResult.getMapProvider();
                    authInfo.setMapProvider(mapProvider);
                    String politicalVie = authResult.getPoliticalView();
                    authInfo.setPoliticalView(politicalVie);
                    if (preferences != null) {
                        // Integer.parseInt throws on a non-numeric provider, which the catch turns
                        // into an INTERNAL_ERROR retry.
                        preferences.edit().putInt("lastProvider", Integer.parseInt(mapProvider)).apply();
                        preferences.edit().putString("politicalView", politicalVie).apply();
                    }
                } else if (AuthCodes.NETWORK_ERROR.equals(errorCode) || AuthCodes.ACCESS_TIMEOUT.equals(errorCode)
                        || AuthCodes.INTERNAL_ERROR.equals(errorCode) || AuthCodes.SERVICE_ERROR.equals(errorCode)) {
                    LogM.e(LOG_TAG, "NETWORK_ERROR or ACCESS_TIMEOUT or INTERNAL_ERROR occur, throw RetryException.");
                    throw new RetryException(); // to retry
                } else {
                    // Failure codes that are not retryable still return normally, so they reach
                    // SuccessConsumer with a failure result, and a later authenticate call may try
                    // again.
                    LogM.e(LOG_TAG, "other err occur,errorCode ： ." + errorCode);
                }
            } catch (Throwable t) {
                authInfo.setIdentifyResult(AuthCodes.INTERNAL_ERROR);
                LogM.e(LOG_TAG, "authenticate error, throw RetryException.", t, false);
                throw new RetryException(t); // to retry
            }
            return authInfo;
        }
    }

    /**
     * Receives every run that returns normally, failures with non-retryable codes included;
     * describeAuthResult picks the success or failure text from the stored result.
     */
    class SuccessConsumer implements Consumer<AuthenticateRecord> {
        @Override
        public void accept(AuthenticateRecord info) {
            authInfo.setEndTime(System.currentTimeMillis());
            authInfo.setIdentifyResult(info.getIdentifyResult());
            disposeSubscription();
            LogM.i(LOG_TAG, describeAuthResult());
            try {
                // Reporting errors are logged and pushed, not rethrown, because an exception here
                // would otherwise escape the subscriber on the main thread.
                reportAuthInfo(authInfo);
                reportLastError();
            } catch (Throwable throwable) {
                LogM.e(LOG_TAG, "something wrong", throwable, false);
                pushLog("AUTHENTICATE_RESULT_NOTIFY", "something wrong", throwable);
            }
        }

    }

    /**
     * Reached after retries run out or on a non-retry error; it always records NETWORK_ERROR and
     * resets AdvCache before reporting.
     */
    class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            authInfo.setEndTime(System.currentTimeMillis());
            authInfo.setIdentifyResult(AuthCodes.NETWORK_ERROR);
            disposeSubscription();
            AdvCache.reset();
            String lastErrMsg = describeAuthResult();
            LogM.e(LOG_TAG, lastErrMsg, throwable, false);
            try {
                reportAuthInfo(authInfo);
                if (preferences == null) {
                    return;
                }
                if (AuthCodes.NETWORK_ERROR.equals(authInfo.getIdentifyResult())) { // network exception
                    // The message is saved rather than pushed now, and reportLastError sends it
                    // after a later run finishes.
                    preferences.edit().putString("lastErrorMsg", lastErrMsg).apply();
                } else {
                    pushLog("AUTHENTICATE", lastErrMsg, throwable);
                    reportLastError();
                }
            } catch (Throwable t) {
                LogM.e(LOG_TAG, "something wrong", t, false);
                pushLog("AUTHENTICATE_RESULT_NOTIFY", "something wrong", t);
            }
        }
    }
}

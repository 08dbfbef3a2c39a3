package com.huawei.hms.maps.provider.copyright;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ServiceUrlCache;
import com.huawei.hms.maps.foundation.utils.ApiVersionUtil;
import com.huawei.hms.maps.provider.client.copyright.CopyrightClient;
import com.huawei.hms.maps.provider.client.copyright.dto.CopyrightResponseDTO;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * CopyrightRequest
 *
 */
public class CopyrightRequest {
    private final String statementUrl;
    private Disposable disposable;
    /**
     * Per-instance caches; an empty value means not fetched yet or the last response was empty.
     */
    private String cachedResponse = null;
    private String cachedFallbackResponse = null;

    protected CopyrightRequest() {
        String copyrightUrl = ServiceUrlCache.getDeveloperSiteUrl();
        // An empty developer site URL leaves statementUrl empty, and notifyWithUrl then reports an
        // error instead of a URL.
        statementUrl = TextUtils.isEmpty(copyrightUrl) ? "" :
                        copyrightUrl + "consumer/en/doc/development/HMSCore-Guides/map-data-copyright-statement-0000001050166543";
    }

    /**
     * loadCopyright
     *
     * @param isFallback boolean
     * @param callback Callback
     */
    public void loadCopyright(boolean isFallback, CopyrightCallback callback) {
        // Without the V2 API, no request is made and the callback gets the URL or the error at
        // once.
        if (ApiVersionUtil.isUsingV2()) {
            requestCopyright(isFallback, callback);
        } else {
            notifyWithUrl(callback);
        }
    }

    private void requestCopyright(boolean isFallback, CopyrightCallback callback) {
        // A cache hit calls back synchronously on the caller's thread, with no network call.
        if (!isFallback && !TextUtils.isEmpty(cachedResponse)) {
            callback.onSuccess(cachedResponse);
            return;
        }
        if (isFallback && !TextUtils.isEmpty(cachedFallbackResponse)) {
            callback.onSuccess(cachedFallbackResponse);
            return;
        }
        // Disposing first means only the newest request's callback fires, and an earlier caller
        // gets no reply.
        disposeRequest();
        disposable = Observable.fromCallable(new Callable<CopyrightResponseDTO>() {
            @Override
            public CopyrightResponseDTO call() throws Exception {
                return fetchCopyright(isFallback);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((CopyrightResponseDTO response) -> {
                    onRequestSuccess(callback, isFallback, response);
                }, (Throwable error) -> {
                    onRequestError(callback, error);
                });
    }

    private static CopyrightResponseDTO fetchCopyright(boolean isFallback) {
        CopyrightClient client = new CopyrightClient();
        return client.requestCopyright(isFallback);
    }

    /**
     * An empty response string is not cached, so the next call fetches again.
     */
    private void onRequestSuccess(CopyrightCallback callback, boolean isFallback, CopyrightResponseDTO response) {
        disposeRequest();
        if (TextUtils.isEmpty(response.getResponseString())) {
            notifyWithUrl(callback);
            return;
        }
        String responseStr;
        // The text is cached in the slot matching isFallback. For example, a fallback result does
        // not satisfy a later non-fallback call.
        if (isFallback) {
            responseStr = response.getResponseString();
            cachedFallbackResponse = responseStr;
        } else {
            responseStr = response.getResponseString();
            cachedResponse = responseStr;
        }
        callback.onSuccess(responseStr);
    }

    private void onRequestError(CopyrightCallback callback, Throwable error) {
        // The error is used only to choose the URL or error path; its details are not passed on.
        disposeRequest();
        notifyWithUrl(callback);
    }

    private void disposeRequest() {
        // The field is cleared only when a live subscription is disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d("CopyrightRequest", "disposable");
        }
    }

    private void notifyWithUrl(CopyrightCallback callback) {
        if (!TextUtils.isEmpty(statementUrl)) {
            callback.onFallbackUrl(statementUrl);
        } else {
            callback.onError("Failed to obtain the copyright statement address.");
        }
    }

    /**
     * CopyrightCallback
     */
    public interface CopyrightCallback {
        /**
         * onSuccess
         *
         * @param copyright String
         */
        void onSuccess(String copyright);

        /**
         * loadCopyright url
         *
         * @param url String
         */
        void onFallbackUrl(String url);

        /**
         * onError
         *
         * @param errMsg String
         */
        void onError(String errMsg);
    }
}

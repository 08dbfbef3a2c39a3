/*
 * Mutable holder for the state of one authentication run, shared by AuthenticateCache across its
 * io and main threads and rewritten for each new run. It carries the result code, political view,
 * default provider type, returned provider, request id, start and end times, retry count and a
 * sync flag.
 */
package com.huawei.hms.maps.auth.cache.dto;

import com.huawei.hms.maps.foundation.dto.ErrorCode;

/**
 * record authenticate result of map.
 */
public class AuthenticateRecord {
    // identify result
    private ErrorCode identifyResult;

    // political view,maybe is ""
    private String politicalView;

    // default provider type
    private String providerType;

    // map provider
    private String mapProvider;

    // authenticate request id.
    private String requestId;

    // authenticate start time
    private long startTime;

    // authenticate end time
    private long endTime;

    /**
     * Defaults to true; AuthenticateCache sets it to false before each asynchronous run.
     */
    private boolean syncAuth = true;

    /**
     * Null until first set; AuthenticateCache compares by calling equals on its constants, so a
     * null result matches neither authenticating nor success.
     */
    public ErrorCode getIdentifyResult() {
        return identifyResult;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getMapProvider() {
        return mapProvider;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stays 0 until a run finishes, so a cost computed earlier would be negative.
     */
    public long getEndTime() {
        return endTime;
    }

    public int getRetryCounter() {
        return retryCounter;
    }

    /**
     * used for retry.
     */
    private int retryCounter = 0;

    /**
     * RetryFunction sets values 1 to 3 here; nothing resets it between runs.
     */
    public void setRetryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setMapProvider(String mapProvider) {
        this.mapProvider = mapProvider;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isSyncAuth() {
        return syncAuth;
    }

    public void setIdentifyResult(ErrorCode identifyResult) {
        this.identifyResult = identifyResult;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public void setSyncAuth(boolean syncAuth) {
        this.syncAuth = syncAuth;
    }
}

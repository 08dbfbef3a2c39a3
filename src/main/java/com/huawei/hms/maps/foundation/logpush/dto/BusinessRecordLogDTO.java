/*
 * Holds one business-step record (scenario, message, request id, start and end times) and converts
 * it to and from JSON on top of PushLogExtDTO's ext and extra slots. Empty strings are left out of
 * the JSON, and both timestamps are always written. BusinessRecordLogPusher reads these fields
 * directly into its event body.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRecordLogDTO extends PushLogExtDTO {
    /**
     * requestId and scenario start as "", while message starts as null, so getMessage returns null
     * when it was never set.
     */
    private String requestId = "";
    private String scenario = "";

    private String message;
    private long startTime;
    private long endTime;

    /**
     * get()
     *
     * @return requestId String
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * get()
     *
     * @return scenario String
     */
    public String getScenario() {
        return scenario;
    }

    /**
     * get()
     *
     * @return message String
     */
    public String getMessage() {
        return message;
    }

    /**
     * get()
     *
     * @return startTime long
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * get()
     *
     * @return endTime long
     */
    public long getEndTime() {
        return endTime;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("requestId", requestId);
            }

            if (!TextUtils.isEmpty(scenario)) {
                jsonObject.put("scenario", scenario);
            }

            // A null or empty message is skipped, so it reads back as unset.
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("message", message);
            }

            // Timestamps are written even when 0.
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            LogM.d("BusinessRecordLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "BusinessRecordLogDTO{" +
                "requestId='" + requestId + '\'' +
                ", scenario='" + scenario + '\'' +
                ", message=" + message + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * set()
     *
     * @param startTime long
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * set()
     *
     * @param endTime long
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * set()
     *
     * @param message String
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * set()
     *
     * @param requestId String
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * set()
     *
     * @param scenario String
     */
    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        super.fromJsonObject(jsonObject);
        try {
            // Keys that are absent or JSON null keep the current values. A JSONException stops
            // reading at the failing key and is only logged.
            if (!jsonObject.isNull("requestId")) {
                this.setRequestId(jsonObject.getString("requestId"));
            }
            if (!jsonObject.isNull("scenario")) {
                this.setScenario(jsonObject.getString("scenario"));
            }
            if (!jsonObject.isNull("message")) {
                this.setMessage(jsonObject.getString("message"));
            }
            if (!jsonObject.isNull("startTime")) {
                this.setStartTime(jsonObject.getLong("startTime"));
            }

            if (!jsonObject.isNull("endTime")) {
                this.setEndTime(jsonObject.getLong("endTime"));
            }

        } catch (JSONException e) {
            LogM.d("BusinessRecordLogDTO", "fromJsonObject() json error");
        }
    }
}

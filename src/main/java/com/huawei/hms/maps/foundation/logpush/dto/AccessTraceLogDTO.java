/*
 * Holds one raw API access record and converts it to and from JSON. Both JSON methods build on
 * PushLogExtDTO's, so the ext and extra slots travel in the same object as this class's fields.
 * String fields start as "", and empty strings are left out of the JSON, so they read back as "".
 * The numeric fields are always written.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTraceLogDTO extends PushLogExtDTO {
    /**
     * Starts as "" rather than null, so toString and grouping see an empty string when the field
     * is unset.
     */
    private String requestId = "";
    private String apiName = "";
    /**
     * Used as the grouping key within one apiName, so records with an unset code are grouped
     * together under "".
     */
    private String errorCode = "";
    private int callFrom;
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
     * @return apiName String
     */
    public String getApiName() {
        return apiName;
    }

    /**
     * get()
     *
     * @return errorCode String
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * get()
     *
     * @return callFrom int
     */
    public int getCallFrom() {
        return callFrom;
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
        // The base keys are written first into the same object, and this class's keys do not
        // collide with "ext" or "extra_NN".
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("requestId", requestId);
            }

            if (!TextUtils.isEmpty(apiName)) {
                jsonObject.put("apiName", apiName);
            }

            if (!TextUtils.isEmpty(errorCode)) {
                jsonObject.put("errorCode", errorCode);
            }

            // Always written, even when 0, unlike the strings above.
            jsonObject.put("callFrom", callFrom);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            LogM.d("AccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "AccessTraceLogDTO{" +
                " requestId='" + requestId + '\'' +
                ", apiName='" + apiName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", callFrom='" + callFrom + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * set()
     *
     * @param callFrom int
     */
    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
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
     * @param errorCode String
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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
     * @param apiName String
     */
    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * set()
     *
     * @param requestId String
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        super.fromJsonObject(jsonObject);
        try {
            // A field is changed only when its key is present and not JSON null, so missing keys
            // keep the defaults. A JSONException, for example from a non-numeric "callFrom", is
            // only logged. Fields read before it keep their new values, and the rest stay
            // unchanged.
            if (!jsonObject.isNull("requestId")) {
                this.setRequestId(jsonObject.getString("requestId"));
            }
            if (!jsonObject.isNull("apiName")) {
                this.setApiName(jsonObject.getString("apiName"));
            }
            if (!jsonObject.isNull("errorCode")) {
                this.setErrorCode(jsonObject.getString("errorCode"));
            }
            if (!jsonObject.isNull("callFrom")) {
                this.setCallFrom(jsonObject.getInt("callFrom"));
            }

            if (!jsonObject.isNull("startTime")) {
                this.setStartTime(jsonObject.getLong("startTime"));
            }

            if (!jsonObject.isNull("endTime")) {
                this.setEndTime(jsonObject.getLong("endTime"));
            }

        } catch (JSONException e) {
            LogM.d("AccessTraceLogDTO", "fromJsonObject() json error");
        }
    }
}

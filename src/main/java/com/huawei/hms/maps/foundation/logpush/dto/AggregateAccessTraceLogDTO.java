/*
 * Holds one grouped access record: a comma-joined list of request ids, an error code, a count, the
 * span from earliest start to latest end, and an average cost. It converts to and from JSON so it
 * can be stored between aggregation and reporting. Its extra08 and extra09 slots, inherited from
 * PushLogExtDTO, carry the labelled access-cost and per-request cost lists. Unlike
 * AccessTraceLogDTO, its string fields start as null.
 */
package com.huawei.hms.maps.foundation.logpush.dto;

import android.text.TextUtils;

import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregateAccessTraceLogDTO extends PushLogExtDTO {
    /**
     * Comma-joined ids of every record in the group, in group order, for example "a,b".
     */
    private String requestId;
    private String apiName;
    /**
     * The one error code shared by every record in the group.
     */
    private String errorCode;
    private int callFrom;
    /**
     * Earliest start among the group's records; endTime below is the latest end.
     */
    private long startTime;
    private long endTime;
    /**
     * Number of raw records merged into this aggregate, at least 1 when built by
     * AccessTraceLogPusher.
     */
    private int count;
    /**
     * The integer average of end minus start over the records, not a total.
     */
    private int costTime;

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
     * @return count int
     */
    public int getCount() {
        return count;
    }

    public int getCostTime() {
        return costTime;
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

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("requestId", requestId);
            }

            if (!TextUtils.isEmpty(apiName)) {
                jsonObject.put("apiName", apiName);
            }

            // Written without the emptiness check used for requestId and apiName, so an empty code
            // reads back as "". A null code leaves no key, because org.json removes the mapping
            // when put is given null.
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("callFrom", callFrom);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("costTime", costTime);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            LogM.d("AggregateAccessTraceLogDTO", "toJSonObject() json error");
        }
        return jsonObject;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        // costTime and the extra slots are not included.
        StringBuilder builder = new StringBuilder();
        builder.append("AggregateAccessTraceLogDTO{ ");
        builder.append("requestId='").append(requestId).append('\'');
        builder.append(", apiName='").append(apiName).append('\'');
        builder.append(", callFrom='").append(callFrom).append('\'');
        builder.append(", count='").append(count).append('\'');
        builder.append(", errorCode='").append(errorCode).append('\'');
        builder.append(", startTime=").append(startTime);
        builder.append(", endTime=").append(endTime);
        builder.append("}");
        return builder.toString();
    }

    /**
     * set()
     *
     * @param count int
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * set()
     *
     * @param count int
     */
    public void setCostTime(int count) {
        this.costTime = count;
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
     * @param startTime long
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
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
     * @param requestId String
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * set()
     *
     * @param apiName String
     */
    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) {
        super.fromJsonObject(jsonObject);
        try {
            // Absent or JSON-null keys leave a field as it is: null for strings and 0 for numbers
            // on a fresh object. A JSONException is logged, and the keys after it are skipped.
            if (!jsonObject.isNull("requestId")) {
                this.setRequestId(jsonObject.getString("requestId"));
            }
            if (!jsonObject.isNull("apiName")) {
                this.setApiName(jsonObject.getString("apiName"));
            }
            if (!jsonObject.isNull("callFrom")) {
                this.setCallFrom(jsonObject.getInt("callFrom"));
            }
            if (!jsonObject.isNull("errorCode")) {
                this.setErrorCode(jsonObject.getString("errorCode"));
            }
            if (!jsonObject.isNull("startTime")) {
                this.setStartTime(jsonObject.getLong("startTime"));
            }

            if (!jsonObject.isNull("endTime")) {
                this.setEndTime(jsonObject.getLong("endTime"));
            }
            if (!jsonObject.isNull("costTime")) {
                this.setCostTime(jsonObject.getInt("costTime"));
            }
            if (!jsonObject.isNull("count")) {
                this.setCount(jsonObject.getInt("count"));
            }
        } catch (JSONException e) {
            LogM.d("AggregateAccessTraceLogDTO", "fromJsonObject() json error");
        }
    }
}

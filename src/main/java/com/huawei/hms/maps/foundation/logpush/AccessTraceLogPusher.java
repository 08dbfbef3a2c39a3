/*
 * Collects raw access-trace records, groups them by API name and error code into aggregate
 * records, and reports each stored aggregate as a "map_access_trace" event. Raw records enter
 * through cacheAccessLog, and getKey gives each one its apiName as a key. aggregateLogs receives a
 * map from those keys to queues of records, splits each queue by errorCode and saves one
 * AggregateAccessTraceLogDTO per group. Ready-made aggregates can also be stored directly with
 * cacheAggregateLog. pushImmediately and push both act on one shared instance.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.AccessTraceLogDTO;
import com.huawei.hms.maps.foundation.logpush.dto.AggregateAccessTraceLogDTO;
import com.huawei.hms.maps.foundation.logpush.dto.PushLogExtDTO;
import com.huawei.hms.maps.foundation.utils.DeviceUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class AccessTraceLogPusher extends AggregatingLogPusher {


    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private AccessTraceLogPusher() {
    }

    /**
     * 立即上报
     */
    public static void pushImmediately() {
        LogM.d("AccessTraceLogPusher", "pushImmediately()");
        // Goes straight to pushLogs, while push() goes through the inherited pushIfNeeded instead.
        getInstance().pushLogs();
    }

    /**
     * push()
     */
    public static void push() {
        getInstance().pushIfNeeded();
    }

    private static AccessTraceLogPusher getInstance() {
        // SingletonHolder is initialized on the first call, so the instance is created lazily and,
        // by JVM class-initialization rules, exactly once even across threads.
        return SingletonHolder.instance;
    }

    @Override
    protected String getTag() {
        return "AccessTraceLogPusher";
    }

    @Override
    protected String getStoreName() {
        return "com.huawei.hmsmap.access_trace_logs";
    }

    @Override
    protected String getKey(PushLogExtDTO pushLogExtDTO) {
        // The cast limits keys to AccessTraceLogDTO records, and any other PushLogExtDTO subtype
        // throws ClassCastException. Records with the same apiName share a key, and aggregateLogs
        // treats that key as the apiName.
        return getApiName((AccessTraceLogDTO) pushLogExtDTO);
    }

    @Override
    protected void pushLogs() {
        List<AggregateAccessTraceLogDTO> aggregateLogs = loadLogs(AggregateAccessTraceLogDTO.class);

        // Returns before super.pushLogs(), so the superclass step is skipped when nothing is
        // stored.
        if (aggregateLogs.isEmpty()) {
            LogM.d(getTag(), "log list in sharePref is empty, do not need push.");
            return;
        }

        // Each stored aggregate becomes its own event. The business fields are appended after the
        // common ones in the LinkedHashMap, so they keep that order.
        for (AggregateAccessTraceLogDTO logDTO : aggregateLogs) {
            // 添加公共字段
            LinkedHashMap<String, String> eventBody = createEventBody(logDTO);

            // 添加业务字段
            eventBody.put("apiName", logDTO.getApiName());
            // requestId here is the comma-joined id list that buildAggregateLog produced, and the
            // numeric fields below are sent as strings.
            eventBody.put("requestId", logDTO.getRequestId());
            eventBody.put("errorCode", logDTO.getErrorCode());
            eventBody.put("callFrom", String.valueOf(logDTO.getCallFrom()));
            eventBody.put("startTime", String.valueOf(logDTO.getStartTime()));
            eventBody.put("endTime", String.valueOf(logDTO.getEndTime()));
            eventBody.put("costTime", String.valueOf(logDTO.getCostTime()));
            eventBody.put("count", String.valueOf(logDTO.getCount()));

            reportEvent("map_access_trace", eventBody);
        }

        // Runs only after every loaded aggregate has been passed to reportEvent.
        super.pushLogs();
    }

    protected String getApiName(AccessTraceLogDTO aClass) {
        return aClass.getApiName();
    }

    /**
     * 缓存日志
     *
     * @param accessTraceLogDTO
     */
    public static void cacheAccessLog(AccessTraceLogDTO accessTraceLogDTO) {
        // toString is called on the argument, so a null record throws here before anything is
        // cached.
        LogM.d("AccessTraceLogPusher", "cache access trace log: " + accessTraceLogDTO.toString());
        getInstance().cacheLog(accessTraceLogDTO);
    }

    /**
     * 缓存日志
     *
     * @param accessTraceLogDTO
     */
    public static void cacheAggregateLog(AggregateAccessTraceLogDTO accessTraceLogDTO) {
        LogM.d("AccessTraceLogPusher", "cache aggregate access trace log: " + accessTraceLogDTO.toString());
        // Stores the aggregate as given and bypasses the grouping in aggregateLogs.
        getInstance().saveAggregateLog(accessTraceLogDTO);
    }

    @Override
    protected void aggregateLogs(Map eventLogMaps) {
        // 遍历 eventLogMaps 下每个 eventName 队列
        Set entrySet = eventLogMaps.entrySet();
        // Keys are cast to String and used as the apiName. Values must be queues of
        // AccessTraceLogDTO, or the casts fail.
        Iterator iterator = entrySet.iterator();

        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            String apiName = (String) next.getKey();
            Queue<AccessTraceLogDTO> conditionLogs = (Queue) next.getValue();

            // Created anew for each apiName, so groups never mix API names. Records with an empty
            // errorCode form one group, and HashMap also accepts a null errorCode as its own key.
            Map<String, List<AccessTraceLogDTO>> errorCodeMaps = new HashMap<>();

            for (AccessTraceLogDTO conditionLog : conditionLogs) {
                String errorCode = conditionLog.getErrorCode();
                List<AccessTraceLogDTO> traceLogDTOList = errorCodeMaps.get(errorCode);
                // A group list is created only when its first record arrives, so every list passed
                // to buildAggregateLog has at least one element.
                if (traceLogDTOList == null) {
                    traceLogDTOList = new ArrayList<>();
                    errorCodeMaps.put(errorCode, traceLogDTOList);
                }
                traceLogDTOList.add(conditionLog);
            }

            Set<Map.Entry<String, List<AccessTraceLogDTO>>> entries = errorCodeMaps.entrySet();
            Iterator<Map.Entry<String, List<AccessTraceLogDTO>>> iteratorDTO = entries.iterator();
            while (iteratorDTO.hasNext()) {
                Map.Entry<String, List<AccessTraceLogDTO>> next1 = iteratorDTO.next();
                String errorCode = next1.getKey();
                List<AccessTraceLogDTO> traceLogDTOList = next1.getValue();

                // Example: three records for one API, two with errorCode "0" and one with "500",
                // yield two aggregates with counts 2 and 1.
                AggregateAccessTraceLogDTO aggregateLog = buildAggregateLog(apiName, errorCode, traceLogDTOList);


                // Saved one at a time, in HashMap iteration order, which is not fixed.
                saveAggregateLog(aggregateLog);
            }
        }

    }

    /**
     * Needs a non-empty list, because the start and end lookups read element 0 and costTime
     * divides by size.
     */
    private AggregateAccessTraceLogDTO buildAggregateLog(String apiName, String errorCode, List<AccessTraceLogDTO> traceLogDTOList) {
        int size = traceLogDTOList.size();
        List<String> requestIdList = new ArrayList<>(size);
        List<String> eachCostTimeList = new ArrayList<>(size);
        List<String> accessCostTimes = new ArrayList<>(size);
        List<Long> startTimeList = new ArrayList<>(size);
        int costTotalTime = 0;
        for (AccessTraceLogDTO traceLog : traceLogDTOList) {
            requestIdList.add(traceLog.getRequestId());
            // Only records with a non-empty extra08 contribute, so accessCostTimes can be shorter
            // than the id list and no longer lines up with request ids by position.
            if(!TextUtils.isEmpty(traceLog.getExtra08())){
                accessCostTimes.add(traceLog.getExtra08());
            }
            // Example: records (start 100, end 250) and (start 120, end 180) give costs 150 and
            // 60, so eachCostTimeList is "150,60" and costTotalTime is 210.
            long costTime = traceLog.getEndTime() - traceLog.getStartTime();
            eachCostTimeList.add(String.valueOf(costTime));
            costTotalTime += costTime;
            startTimeList.add(traceLog.getStartTime());
            startTimeList.add(traceLog.getEndTime());
        }

        // Starts and ends share one sorted list, so element 0 is the earliest timestamp and the
        // last element is the latest. For the example, [100, 120, 180, 250] gives startTime 100
        // and endTime 250, the span of the whole group.
        Collections.sort(startTimeList);

        AggregateAccessTraceLogDTO aggregateLog = new AggregateAccessTraceLogDTO();
        aggregateLog.setRequestId(TextUtils.join(",", requestIdList));
        aggregateLog.setApiName(apiName);
        aggregateLog.setCallFrom(DeviceUtil.isHuaweiPhone() ? 0 : 1); // 设为 华为手机 0， 三方手机 1
        LogM.d(getTag(), "isHuaweiPhone : " + DeviceUtil.isHuaweiPhone());
        aggregateLog.setErrorCode(errorCode);
        aggregateLog.setCount(size);
        aggregateLog.setStartTime(startTimeList.get(0));
        aggregateLog.setEndTime(startTimeList.get(startTimeList.size() - 1));
        // Integer division: the example gives 210 / 2 = 105, and a total of 211 would also give
        // 105.
        aggregateLog.setCostTime(costTotalTime / size);
        // Stored with a label, for example "eachCostTimeList : 150,60".
        aggregateLog.setExtra09("eachCostTimeList", TextUtils.join(",", eachCostTimeList));
        // Left unset when no record had extra08, so the slot stays null and is left out of the
        // JSON.
        if(accessCostTimes.size() > 0){
            aggregateLog.setExtra08("accessCostTime", TextUtils.join(",", accessCostTimes));
        }
        return aggregateLog;
    }

    static class SingletonHolder {
        private static final AccessTraceLogPusher instance = new AccessTraceLogPusher();
    }
}

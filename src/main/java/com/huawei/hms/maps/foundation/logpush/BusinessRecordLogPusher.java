/*
 * Turns a business-record DTO into a "map_business_record" event at the moment it is cached, with
 * no aggregation step. cacheBusinessRecord first puts the current MapCache trace on the DTO when
 * one exists. It then builds the event body from the common fields plus scenario, message, times,
 * computed cost, requestId and callFrom, and passes it to reportEvent. pushImmediately only
 * triggers the inherited pushLogs on the shared instance.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.BusinessRecordLogDTO;
import com.huawei.hms.maps.foundation.utils.DeviceUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class BusinessRecordLogPusher extends LogPusher {

    private BusinessRecordLogPusher() {
    }

    /**
     * 立即上报
     */
    public static void pushImmediately() {
        LogM.d("BusinessRecordLogPusher", "pushImmediately");
        getInstance().pushLogs();
    }

    private static BusinessRecordLogPusher getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getTag() {
        return "BusinessRecordLogPusher";
    }

    /**
     * 缓存日志
     *
     * @param businessRecordLogDTO
     */
    public static void cacheBusinessRecord(BusinessRecordLogDTO businessRecordLogDTO) {
        getInstance().saveRecord(businessRecordLogDTO);
    }

    private void saveRecord(BusinessRecordLogDTO businessRecordLogDTO) {

        LogM.d(getTag(), "cache business record log : " + businessRecordLogDTO.toString());
        // Runs before createEventBody, so the trace is already on the DTO when the common fields
        // are built. It is stored as "Trace : value" and replaces any earlier extra04; an empty
        // trace leaves extra04 unchanged.
        if (!TextUtils.isEmpty(com.huawei.hms.maps.foundation.cache.MapCache.getTrace())) {
            businessRecordLogDTO.setExtra04("Trace", com.huawei.hms.maps.foundation.cache.MapCache.getTrace());
        }
        // 添加公共字段
        LinkedHashMap<String, String> eventBody = createEventBody(businessRecordLogDTO);
        // 添加业务字段
        eventBody.put("scenario", businessRecordLogDTO.getScenario());
        // message is null by default in BusinessRecordLogDTO, and a null value is then put into
        // the map as is.
        eventBody.put("message", businessRecordLogDTO.getMessage());
        eventBody.put("startTime", String.valueOf(businessRecordLogDTO.getStartTime()));
        eventBody.put("endTime", String.valueOf(businessRecordLogDTO.getEndTime()));
        // Cost is derived from the two timestamps by the inherited calculateCostTime and is not
        // stored on the DTO.
        eventBody.put("costTime", String.valueOf(calculateCostTime(businessRecordLogDTO.getStartTime(), businessRecordLogDTO.getEndTime())));
        eventBody.put("requestId", businessRecordLogDTO.getRequestId());
        // 增加 callFrom 字段，用于区分是华为手机还是三方手机，华为手机为 0，三方手机为 1
        eventBody.put("callFrom", String.valueOf(DeviceUtil.isHuaweiPhone() ? 0 : 1));
        reportEvent("map_business_record", eventBody);
    }


    static class SingletonHolder {
        private static final BusinessRecordLogPusher instance = new BusinessRecordLogPusher();
    }

}

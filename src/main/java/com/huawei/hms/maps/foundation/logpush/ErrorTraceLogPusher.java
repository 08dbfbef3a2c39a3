/*
 * Reports an error record together with its formatted stack trace as a "map_errorlog_report" event
 * as soon as it is cached. cacheErrorLog formats the record's throwable through
 * ErrorStackFormatter and logs the record at error level. It then attaches the current MapCache
 * trace, builds the event body and hands it to reportEvent on the single shared instance.
 */
package com.huawei.hms.maps.foundation.logpush;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.logpush.dto.ErrorTraceLogDTO;
import com.huawei.hms.maps.foundation.utils.DeviceUtil;
import com.huawei.hms.maps.utils.LogM;

import java.util.LinkedHashMap;

public class ErrorTraceLogPusher extends LogPusher {


    private ErrorTraceLogPusher() {
    }

    private static ErrorTraceLogPusher getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getTag() {
        return "ErrorTraceLogPusher";
    }


    static class SingletonHolder {
        private static final ErrorTraceLogPusher instance = new ErrorTraceLogPusher();
    }

    /**
     * 缓存日志
     *
     * @param errorTraceLog
     */
    public static void cacheErrorLog(ErrorTraceLogDTO errorTraceLog) {
        getInstance().prepareErrorLog(errorTraceLog);
    }

    private void prepareErrorLog(ErrorTraceLogDTO errorTraceLogDTO) {
        // The stack is formatted before saveErrorLog is called, so the event can carry it under
        // "errorStack".
        String errorStackInfo = ErrorStackFormatter.format(errorTraceLogDTO.getThrowable());
        saveErrorLog(errorTraceLogDTO, errorStackInfo);
    }

    private void saveErrorLog(ErrorTraceLogDTO errorTraceLog, String errorStack) {
        LogM.e(getTag(), "cache error trace log : " + errorTraceLog.toString(), errorTraceLog.getThrowable(), false);

        // 添加公共字段
        if(!TextUtils.isEmpty(com.huawei.hms.maps.foundation.cache.MapCache.getTrace())){
            // Replaces extra08 with "Trace : value" only when a trace exists. This happens before
            // createEventBody, so the body built from the DTO already has it.
            errorTraceLog.setExtra08("Trace",com.huawei.hms.maps.foundation.cache.MapCache.getTrace());
        }
        LinkedHashMap<String, String> eventBody = createEventBody(errorTraceLog);
        // 添加业务字段
        eventBody.put("scenario", errorTraceLog.getScenario());
        eventBody.put("message", errorTraceLog.getMessage());
        // logTime is the time the record is cached, not when the throwable was raised.
        eventBody.put("logTime", String.valueOf(System.currentTimeMillis()));
        // 增加 callFrom 字段，用于区分是华为手机还是三方手机，华为手机为 0，三方手机为 1
        eventBody.put("callFrom", String.valueOf(DeviceUtil.isHuaweiPhone() ? 0 : 1));
        eventBody.put("errorStack", errorStack);

        reportEvent("map_errorlog_report", eventBody);
    }

}

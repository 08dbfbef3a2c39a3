/*
 * Downloads a custom map style by style id and preview id and reports the outcome as a
 * DOWNLOAD_STYLE_FILE log event. downloadStyle saves both ids in fields, parseResponse stores
 * whether the reply matched SUCCESS in styleDownloaded, and logDownloadStyle reads all three
 * fields to fill the event. Because this state lives on the instance, the log event reflects
 * whichever downloadStyle call last wrote the fields.
 */
package com.huawei.hms.maps.provider.client.customstyle;

import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.foundation.consts.ReturnCodes;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.LogBaseInfo;
import com.huawei.hms.maps.foundation.logpush.dto.LogEntity;
import com.huawei.hms.maps.provider.client.customstyle.dto.CustomStyleRequestDTO;
import com.huawei.hms.maps.provider.client.customstyle.dto.CustomStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomStyleClient extends BaseClient<CustomStyleRequestDTO> {
    /**
     * True only when the most recent parse produced a SUCCESS return code.
     */
    private boolean styleDownloaded;

    private String styleId;

    private String previewId;

    /**
     * The ids go both into the request body and into fields read later by logDownloadStyle.
     */
    public CustomStyleResponseDTO downloadStyle(String styleId, String previewId) {
        this.styleId = styleId;
        this.previewId = previewId;
        CustomStyleRequestDTO request = new CustomStyleRequestDTO();
        request.setStyleId(styleId);
        request.setPreviewId(previewId);
        ClientRequest<CustomStyleRequestDTO> customStyle = new ClientRequest<>(ApiPaths.CUSTOM_STYLE, request);
        return (CustomStyleResponseDTO) createExecutor(customStyle).execute(() -> parseResponse(customStyle));
    }

    @Override
    public void logDownloadStyle(ClientRequest<CustomStyleRequestDTO> request) {
        LogBaseInfo logBaseInfo = request.getLogInfo();
        LogEntity logEntity =
            new LogEntity();
        logEntity.setEventId("DOWNLOAD_STYLE_FILE");
        logEntity.setTransId(logBaseInfo.getTransId());
        logEntity.setParams(buildJsonParam(logBaseInfo.getType()));
        logEntity.setStartTime(logBaseInfo.getStartTime());
        logEntity.setEndTime(logBaseInfo.getEndTime());
        logEntity.putResult("DOWNLOAD_STYLE_FILE", String.valueOf(styleDownloaded));
        if (styleId != null) {
            logEntity.putRequestParam("styleId", styleId);
        }
        if (previewId != null) {
            logEntity.putExtraParam("previewId", previewId);
        }
        LogPusher.report(logEntity);
    }

    /**
     * A ClientException becomes an empty DTO carrying its return info. styleDownloaded is updated
     * on both paths, so a failed download resets it to false.
     */
    private CustomStyleResponseDTO parseResponse(ClientRequest<CustomStyleRequestDTO> customStyle) {
        CustomStyleResponseDTO customStyleResponse;
        try {
            customStyleResponse = sendAndParse(customStyle, CustomStyleResponseDTO.class);
        } catch (ClientException exception) {
            customStyleResponse = new CustomStyleResponseDTO();
            customStyleResponse.updateReturnInfo(exception.getReturnInfo());
        }
        // Example: a reply whose return code does not match SUCCESS sets styleDownloaded to false,
        // which the log reports as "false".
        styleDownloaded = ReturnCodes.SUCCESS.matches(customStyleResponse.getReturnCode());
        return customStyleResponse;
    }

    @Override
    public String getClientName() {
        return "GetCustomMapStyleClient";
    }

    /**
     * Builds a one-entry JSON object mapping the type to 1; type "x" gives {"x":1}. Returns an
     * empty string if put throws JSONException.
     */
    protected String buildJsonParam(String type) {
        JSONObject data = new JSONObject();
        try {
            data.put(type, 1);
        } catch (JSONException jSONException) {
            LogM.e(getClientName(), "JSONException,error :" + jSONException.getMessage());
            return "";
        }
        return data.toString();
    }
}

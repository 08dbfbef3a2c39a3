/*
 * Sends a caller-built custom layer request to the CUSTOM_LAYER API and parses the JSON reply into
 * a CustomLayerResponseDTO. requestCustomLayer wraps the DTO in a ClientRequest and lets the
 * BaseClient executor run parseResponse. Failures are converted into return info on a fresh
 * response DTO rather than thrown.
 */
package com.huawei.hms.maps.provider.client.customlayer;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.foundation.consts.ErrorCodes;
import com.huawei.hms.maps.foundation.dto.ReturnInfo;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerRequestDTO;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerResponseDTO;

public class CustomLayerClient extends BaseClient<CustomLayerRequestDTO> {
    public CustomLayerResponseDTO requestCustomLayer(CustomLayerRequestDTO request) {
        ClientRequest<CustomLayerRequestDTO> customLayerRequest = new ClientRequest<>(ApiPaths.CUSTOM_LAYER, request);
        return (CustomLayerResponseDTO) createExecutor(customLayerRequest).execute(() -> parseResponse(customLayerRequest));
    }

    /**
     * On success the parsed object is returned directly. A ClientException supplies its own return
     * info and malformed JSON maps to INTERNAL_ERROR; the fallback DTO then carries only that
     * return info. The local named throwable holds a ReturnInfo, not an exception.
     */
    private CustomLayerResponseDTO parseResponse(ClientRequest<CustomLayerRequestDTO> customLayerRequest) {
        CustomLayerResponseDTO customLayerResponse = new CustomLayerResponseDTO();
        ReturnInfo throwable;
        try {
            return sendAndParse(customLayerRequest, CustomLayerResponseDTO.class);
        } catch (ClientException ex) {
            throwable = ex.getReturnInfo();
        } catch (JsonSyntaxException jsonEx) {
            throwable = ErrorCodes.INTERNAL_ERROR;
        }
        customLayerResponse.updateReturnInfo(throwable);
        return customLayerResponse;
    }

    @Override
    public String getClientName() {
        return "CustomLayerClient";
    }
}

/*
 * Sends a caller-built layer style request to the LAYER_STYLE API as JSON and parses the reply
 * into a LayerStyleResponseDTO. requestLayerStyle wraps the DTO and lets the BaseClient executor
 * run parseResponse. On any caught failure the caller gets an empty response DTO with no return
 * info set, so failures are visible only in the log.
 */
package com.huawei.hms.maps.provider.client.layerstyle;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.foundation.consts.ErrorCodes;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleRequestDTO;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;

public class LayerStyleClient extends BaseClient<LayerStyleRequestDTO> {
    /**
     * Queries the layer style.
     *
     * @param request layer style request
     * @return layer style response
     */
    public LayerStyleResponseDTO requestLayerStyle(LayerStyleRequestDTO request) {
        ClientRequest<LayerStyleRequestDTO> layerStyleRequest = new ClientRequest<>(ApiPaths.LAYER_STYLE, request);
        return (LayerStyleResponseDTO) createExecutor(layerStyleRequest).execute(() -> parseResponse(layerStyleRequest));
    }

    @Override
    public void addRequestHeaders(ClientRequest<LayerStyleRequestDTO> request) {
        super.addRequestHeaders(request);
        // Declares the body as JSON after the base headers are added, replacing any Content-Type
        // they set.
        request.setHeader("Content-Type", "application/json");
    }

    /**
     * Returns the parsed DTO on success, otherwise the empty DTO created first. IGNORED_ERROR
     * returns quietly; other client errors and malformed JSON are logged before the same empty DTO
     * is returned.
     */
    private LayerStyleResponseDTO parseResponse(ClientRequest<LayerStyleRequestDTO> layerStyleRequest) {
        LayerStyleResponseDTO layerStyleResponse = new LayerStyleResponseDTO();
        try {
            return sendAndParse(layerStyleRequest, LayerStyleResponseDTO.class);
        } catch (ClientException ex) {
            if (ex.getReturnInfo().matches(ErrorCodes.IGNORED_ERROR.getCode())) {
                return layerStyleResponse;
            }
            LogM.e("LayerStyleClient", ex.getMessage(), true);
        } catch (JsonSyntaxException ex) {
            LogM.e("LayerStyleClient", ex.getMessage(), true);
        }
        return layerStyleResponse;
    }

    @Override
    public String getClientName() {
        return "LayerStyleClient";
    }
}

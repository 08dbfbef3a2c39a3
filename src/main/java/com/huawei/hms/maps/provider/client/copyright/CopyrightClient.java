package com.huawei.hms.maps.provider.client.copyright;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.foundation.consts.ErrorCodes;
import com.huawei.hms.maps.provider.client.copyright.dto.CopyrightRequestDTO;
import com.huawei.hms.maps.provider.client.copyright.dto.CopyrightResponseDTO;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class CopyrightClient extends BaseClient<CopyrightRequestDTO> {
    private static final String TAG = "CopyrightClient";

    @Override
    public String getClientName() {
        return TAG;
    }

    /**
     * Queries the copyright information.
     *
     * @param  isNightMode true for dark mode, false otherwise
     * @return copyright response
     */
    public CopyrightResponseDTO requestCopyright(boolean isNightMode) {
        CopyrightRequestDTO request = new CopyrightRequestDTO();
        // The service flag is numeric: true becomes 1 and false becomes 0.
        request.setIsDark(isNightMode ? 1 : 0);
        final ClientRequest<CopyrightRequestDTO> copyright = new ClientRequest<>(ApiPaths.COPYRIGHT, request);
        return (CopyrightResponseDTO) createExecutor(copyright).execute(() -> this.handleResponse(copyright));
    }

    /**
     * Always returns a DTO; only a successful send sets its response string.
     */
    private CopyrightResponseDTO handleResponse(ClientRequest<CopyrightRequestDTO> copyright) {
        CopyrightResponseDTO copyrightResponse = new CopyrightResponseDTO();
        Response response = null;
        try {
            response = sendRequest(copyright);
            // Decodes every body byte with the charset taken from the response.
            String responseBodyString = new String(((ResponseBody) response.getBody()).bytes(), getCharset(response));

            copyrightResponse.setResponseString(responseBodyString);
        } catch (ClientException ex) {
            // Errors matching IGNORED_ERROR are dropped silently; every other client error is
            // logged.
            if (!ex.getReturnInfo().matches(ErrorCodes.IGNORED_ERROR.getCode())) {
                LogM.e(TAG, ex.getMessage(), true);
            }
        } catch (IOException | JsonSyntaxException ex) {
            LogM.e(TAG, ex.getMessage(), true);
        } finally {
            // Runs on every path, including when sendRequest failed and response is still null.
            closeResponse(response);
        }
        return copyrightResponse;
    }

    @Override
    public void validateRequest(ClientRequest<CopyrightRequestDTO> copyrightRequest) throws ClientException {
        CopyrightRequestDTO request = copyrightRequest.getRequestBody();
        throwIf(request == null, "request object is null");
        throwIf(TextUtils.isEmpty(request.getRequestId()), "requestId is null or empty");
    }
}

/*
 * Fetches brand map style content for a given style version and returns it in a
 * GetMapStyleResponseDTO. The static queryMapStyle delegates to one shared instance, which builds
 * a body-less request carrying styleVersion as a query parameter and hands doRequest to the
 * executor from BaseClient. The overridden BaseClient hooks check that query parameter, adjust the
 * headers and build the URL from the map-style address held in GrsUrlCache. Failures inside
 * doRequest are turned into return info on the DTO instead of being thrown to the caller.
 */
package com.huawei.hms.maps.provider.client.brandstyle;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.GrsUrlCache;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.foundation.consts.ErrorCodes;
import com.huawei.hms.maps.foundation.consts.ReturnCodes;
import com.huawei.hms.maps.foundation.utils.UrlUtils;
import com.huawei.hms.maps.foundation.utils.VersionUtils;
import com.huawei.hms.maps.provider.client.mapstyle.dto.GetMapStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class BrandStyleClient extends BaseClient {
    /**
     * The JVM initializes this holder class once, on first use by getInstance, so a single
     * BrandStyleClient is built lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final BrandStyleClient instance = new BrandStyleClient();
    }

    /**
     * Private, so the holder is the only place an instance is created.
     */
    private BrandStyleClient() {
    }

    /**
     * Queries the brand map style of the given style version.
     *
     * @param styleVersion style version
     * @return map style response
     */
    public static GetMapStyleResponseDTO queryMapStyle(String styleVersion) {
        return getInstance().requestMapStyle(styleVersion);
    }

    private static BrandStyleClient getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getClientName() {
        return "GetBrandStyleClient";
    }

    private GetMapStyleResponseDTO requestMapStyle(String styleVersion) {
        // The body type is Void and the body is null; all input travels in the query string.
        ClientRequest<Void> request = new ClientRequest<>(ApiPaths.BRAND_STYLE, null);
        request.addQueryParam("styleVersion", styleVersion);
        // The cast assumes execute hands back what doRequest produced, which is always a
        // GetMapStyleResponseDTO.
        return (GetMapStyleResponseDTO) createExecutor(request).execute(() -> doRequest(request));
    }

    /**
     * Always returns a DTO: on success it holds the raw style text and SUCCESS; a ClientException
     * keeps its own return info, and any other Throwable becomes INTERNAL_ERROR. Both failure
     * paths also record the error on the request.
     */
    private Object doRequest(ClientRequest<Void> request) {
        GetMapStyleResponseDTO result = new GetMapStyleResponseDTO();
        Response response = null;
        try {
            response = sendRequest(request);
            // The whole response body is read as a string and stored unparsed as the style
            // content.
            String mapStyleString = readResponse(response);
            result.setStyleContent(mapStyleString);
            result.updateReturnInfo(ReturnCodes.SUCCESS);
        } catch (ClientException exception) {
            request.recordError(exception.getReturnInfo(), exception);
            result.updateReturnInfo(exception.getReturnInfo());
        } catch (Throwable throwable) {
            request.recordError(ErrorCodes.INTERNAL_ERROR, throwable);
            result.updateReturnInfo(ErrorCodes.INTERNAL_ERROR);
        } finally {
            // Runs on every path, including when sendRequest failed and response is still null.
            closeResponse(response);
        }
        return result;
    }

    @Override
    public void addRequestHeaders(ClientRequest request) {
        super.addRequestHeaders(request);
        // Overrides whatever Content-Type the base headers set with null, since this request has
        // no body.
        request.setHeader("Content-Type", null);
        // Sends the request's own id as x-requestId.
        request.setHeader("x-requestId", request.getRequestId());
    }

    @Override
    public void validateRequest(ClientRequest request) throws ClientException {
        Map<String, String> parameters = request.getQueryParams();
        // Rejects a missing query map, then an absent or empty styleVersion, so queryMapStyle("")
        // fails here before any network call.
        throwIf(null == parameters, "queryParamMap is null or empty");
        throwIf(TextUtils.isEmpty(parameters.get("styleVersion")),
            "styleVersion is null or empty");
    }

    @Override
    public void buildServiceUrl(ClientRequest request) throws ClientException, MalformedURLException {
        // The service address comes from the GRS cache; a null or empty value is reported as
        // SERVICE_ADDRESS_EMPTY with -1 instead of building a URL.
        String mapStyleServiceURL = GrsUrlCache.getMapStyleUrl();
        if (TextUtils.isEmpty(mapStyleServiceURL)) {
            ClientException syncError = createException(ErrorCodes.SERVICE_ADDRESS_EMPTY,
                "MapStyle Address from GRS is empty.", -1, null);
            throw syncError;
        }
        // The final URL is the GRS address followed by the path joined from the base path and the
        // BRAND_STYLE API path; the query parameter is not part of this string.
        String paramString = UrlUtils.buildUrlPath(getBasePath(), request.getApiPath());
        String fullUrlStr = mapStyleServiceURL + paramString;
        LogM.i(getClientName(), "buildServiceURL: " + fullUrlStr + ", clientVersion: " + VersionUtils.getClientVersion());
        request.setUrl(new URL(fullUrlStr));
    }
}

/*
 * Queries the map data version for the current app. The static queryDataVersion delegates to one
 * shared instance, whose requestDataVersion fills the request with the app id from AppInfoCache
 * and lets the BaseClient executor run parseResponse. parseResponse sends the request and parses
 * the JSON reply, turning a ClientException into a DTO that carries only its return info.
 * validateRequest requires a body with a non-empty app id and request id.
 */
package com.huawei.hms.maps.provider.client.dataversion;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiPaths;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionRequestDTO;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;

public class DataVersionClient extends BaseClient<QueryDataVersionRequestDTO> {
    /**
     * The JVM initializes this holder once, on first use by getInstance, so exactly one
     * DataVersionClient is created lazily.
     */
    private static class InstanceHolder {
        private static final DataVersionClient instance = new DataVersionClient();
    }

    /**
     * Private, so the holder is the only place an instance is created.
     */
    private DataVersionClient() {
    }

    /**
     * 查询地图数据版本dataVersion
     *
     * @return 地图数据版本号
     */
    public static QueryDataVersionResponseDTO queryDataVersion() {
        return getInstance().requestDataVersion();
    }

    private static DataVersionClient getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getClientName() {
        return "MapDataVersionClient";
    }

    protected QueryDataVersionResponseDTO requestDataVersion() {
        QueryDataVersionRequestDTO request = new QueryDataVersionRequestDTO();
        // The app id is read from the cache on each call, so every query uses the currently cached
        // value.
        request.setAppId(AppInfoCache.getAppId());
        final ClientRequest<QueryDataVersionRequestDTO> queryDataVersionHttpRequester =
            new ClientRequest<>(ApiPaths.DATA_VERSION, request);
        return (QueryDataVersionResponseDTO) createExecutor(queryDataVersionHttpRequester).execute(
            () -> parseResponse(queryDataVersionHttpRequester));
    }

    /**
     * Catches only ClientException; any other exception from sendAndParse leaves this method
     * unchanged.
     */
    private QueryDataVersionResponseDTO parseResponse(ClientRequest<QueryDataVersionRequestDTO> queryDataVersionRequest) {
        try {
            return sendAndParse(queryDataVersionRequest, QueryDataVersionResponseDTO.class);
        } catch (ClientException ex) {
            QueryDataVersionResponseDTO queryDataVersionResponse = new QueryDataVersionResponseDTO();
            queryDataVersionResponse.updateReturnInfo(ex.getReturnInfo());
            return queryDataVersionResponse;
        }
    }

    @Override
    public void validateRequest(ClientRequest<QueryDataVersionRequestDTO> queryDataVersionRequest) throws ClientException {
        QueryDataVersionRequestDTO parsedRequest = queryDataVersionRequest.getRequestBody();
        throwIf(parsedRequest == null, "request object is null");
        // A null or empty cached app id fails here, before any network call.
        throwIf(TextUtils.isEmpty(parsedRequest.getAppId()), "appId is null or empty");
        throwIf(TextUtils.isEmpty(parsedRequest.getRequestId()), "requestId is null or empty");
    }
}

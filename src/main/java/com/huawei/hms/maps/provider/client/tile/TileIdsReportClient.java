/*
 * Builds a tile-id report request from caller data plus app and device details and posts it
 * through the base client. A call to request goes to the shared instance's doRequest. That method
 * has createRequest assemble the body, wraps it with the report API constant, and lets the base
 * client's executor run sendRequest. sendRequest posts the body and turns a ClientException into a
 * response object. validate lists the required body fields.
 */
package com.huawei.hms.maps.provider.client.tile;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiConsts;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.foundation.utils.ApkVersionUtil;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.provider.client.tile.dto.DeviceInfo;
import com.huawei.hms.maps.provider.client.tile.dto.TileIdsReportRequestDTO;
import com.huawei.hms.maps.provider.util.SdkVersionUtil;

import java.util.List;

public class TileIdsReportClient extends BaseClient<TileIdsReportRequestDTO> {
    /**
     * Returns the single shared instance. Holder is loaded, and INSTANCE built, only on the first
     * call, and JVM class initialization makes that creation thread-safe.
     */
    private static TileIdsReportClient getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        private static final TileIdsReportClient INSTANCE = new TileIdsReportClient();
    }

    @Override
    public String getClientName() {
        return "TileIdsReportClient";
    }

    /**
     * Stores fixed values (apiName "MapTileService.getVmpTile", provider 0, sdkType "ANDROID_SDK")
     * together with the cached agcAppId, the caller's tile ids and request id as given, and a
     * device snapshot freshly built on every call.
     */
    private TileIdsReportRequestDTO createRequest(List<String> tileListStr, String requestId) {
        TileIdsReportRequestDTO request = new TileIdsReportRequestDTO();
        request.setAgcAppId(AppInfoCache.getAgcAppId());
        request.setApiName("MapTileService.getVmpTile");
        request.setProvider(0);
        request.setSdkType("ANDROID_SDK");
        request.setTileIds(tileListStr);
        request.setRequestId(requestId);
        request.setDeviceInfo(createDeviceInfo());
        return request;
    }

    /**
     * Reads each device, version, country and package value at call time, so every request carries
     * current values and nothing is cached here.
     */
    private DeviceInfo createDeviceInfo() {
        String sdkVersion = SdkVersionUtil.getSdkVersion();
        String hmsCoreVersion = ApkVersionUtil.getApkVersion();
        String deviceModel = DeviceInfoUtil.getModel();
        String deviceBrand = DeviceInfoUtil.getBrand();
        String deviceMemory = DeviceInfoUtil.getMemorySize();
        String osVersion = DeviceInfoUtil.getOsVersion();
        String romVersion = DeviceInfoUtil.getRomVersion();
        String manufacturer = DeviceInfoUtil.getManufacturer();
        String deviceCountry = CountryUtil.getDeviceCountry();
        String packageName = AppInfoCache.getPackageName();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setApkVersion(hmsCoreVersion);
        deviceInfo.setBrand(deviceBrand);
        deviceInfo.setDeviceCountry(deviceCountry);
        deviceInfo.setDeviceModel(deviceModel);
        deviceInfo.setManufacturer(manufacturer);
        // The memory string is parsed with Integer.parseInt, so a null or non-numeric value throws
        // NumberFormatException out of createRequest.
        deviceInfo.setMemory(Integer.parseInt(deviceMemory));
        deviceInfo.setOsVersion(romVersion);
        deviceInfo.setPackageName(packageName);
        deviceInfo.setSdkVersion(sdkVersion);
        deviceInfo.setSystemVersion(osVersion);
        return deviceInfo;
    }

    /**
     * request interface
     *
     * @param tileListStr List<String>
     * @param requestId String
     * @return BaseResponseDTO
     */
    public BaseResponseDTO request(List<String> tileListStr, String requestId) {
        // Delegates to the shared instance rather than to this object, so calling it on any
        // instance leads to the same client.
        return getInstance().doRequest(tileListStr, requestId);
    }

    protected BaseResponseDTO doRequest(List<String> tileListStr, String requestId) {
        TileIdsReportRequestDTO request = createRequest(tileListStr, requestId);
        ClientRequest<TileIdsReportRequestDTO> requestWrapper = new ClientRequest<>(
            ApiConsts.TILE_IDS_REPORT_API, request);
        // Hands sendRequest to the executor created for this wrapper and returns whatever that
        // executor returns.
        return createExecutor(requestWrapper).execute(() -> sendRequest(requestWrapper));
    }

    /**
     * A ClientException from post becomes an empty BaseResponseDTO that carries the exception's
     * return info. On this path the caller gets a response object instead of that exception.
     */
    private BaseResponseDTO sendRequest(ClientRequest<TileIdsReportRequestDTO> request) {
        BaseResponseDTO result;
        try {
            result = post(request, BaseResponseDTO.class);
        } catch (ClientException e) {
            result = new BaseResponseDTO();
            result.updateReturnInfo(e.getReturnInfo());
        }
        return result;
    }

    @Override
    public void validate(ClientRequest<TileIdsReportRequestDTO> request) throws ClientException {
        // Passes each failure condition and its message to checkArgument in this order: body null,
        // agcAppId empty, tile id list null or empty, requestId empty.
        TileIdsReportRequestDTO requestDuplicate = request.getBody();
        checkArgument(requestDuplicate == null, "request object is null");
        checkArgument(TextUtils.isEmpty(requestDuplicate.getAgcAppId()), "agcAppId is null or empty");
        checkArgument(requestDuplicate.getTileIds() == null || requestDuplicate.getTileIds().isEmpty(),
            "tileIds is null or empty");
        checkArgument(TextUtils.isEmpty(requestDuplicate.getRequestId()), "requestId is null or empty");
    }
}

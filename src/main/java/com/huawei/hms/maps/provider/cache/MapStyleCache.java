/*
 * Keeps the on-device map style and brand style files in step with the versions reported by the
 * map service, through one process-wide instance reached by static methods. The first registered
 * HWMap fills any unset paths and starts a version query. The result is compared with the
 * version.txt in the map style folder and with the brand version saved in SharedPreferences. When
 * either differs, the zips are fetched on an IO thread with retries, then written, unpacked and
 * copied over the targets on the main thread while every registered map holds its file lock. The
 * static state and MapStyleLoadNotifier tell maps when to reload, after which the registration
 * list is cleared.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextHolder;
import com.huawei.hms.maps.foundation.consts.ResultCode;
import com.huawei.hms.maps.foundation.utils.SharedPreferencesUtil;
import com.huawei.hms.maps.provider.client.brandstyle.BrandStyleClient;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;
import com.huawei.hms.maps.provider.client.mapstyle.MapStyleClient;
import com.huawei.hms.maps.provider.client.mapstyle.dto.GetMapStyleResponseDTO;
import com.huawei.hms.maps.provider.util.FileUtil;
import com.huawei.hms.maps.provider.util.MapStyleLoadNotifier;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 地图样式Cache，查询样式版本，下载并更新本地地图样式和小品牌样式文件
 */
public class MapStyleCache implements MapStyleLoadNotifier.LoadListener {
    private static final String TAG = "GetMapStyleCache";

    /**
     * Values stored in state. INIT lets a new check start; UPDATING is set while a check or
     * download runs; UPDATED means files were replaced; FLAG_UPDATED means the service gave no
     * style version; MAP_VIEW_DESTROYED is set when no update was needed.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_UPDATING = 1;
    private static final int STATUS_UPDATED = 2;
    private static final int STATUS_FLAG_UPDATED = 3;
    private static final int STATUS_MAP_VIEW_DESTROYED = 4;

    private static final String SP_KEY = "com.huawei.hmsmap.updateFlag";
    private static final String SP_BRAND_VERSION_KEY = "last_brand_style_version";
    private static final String MAP_STYLE_ZIP = "map-style.zip";
    private static final String BRAND_STYLE_ZIP = "brand-style.zip";
    private static final String PUBLIC_TEMP = "public-temp";
    private static final String BRAND_STYLE_VERSION = "version.txt";

    /**
     * Retries after the first failed fetch, so a download makes at most four attempts in all, each
     * retry waiting RETRY_TIME_GAP_IN_MS.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int RETRY_TIME_GAP_IN_MS = 5 * 1000;

    /**
     * Starts as UPDATING, but because initialized is true the first start call still proceeds.
     * Once the state is UPDATED or MAP_VIEW_DESTROYED, adding and removing map views return early
     * for the rest of the process.
     */
    private static volatile int state = STATUS_UPDATING;

    /**
     * True only before the first start; after that, a new check starts only when state has gone
     * back to INIT.
     */
    private static boolean initialized = true;

    /**
     * Paths stay empty until a setter or initPaths fills them; initPaths fills only empty ones, so
     * values set before registration are kept.
     */
    private static String mapStyleZipPath = "";

    private static String mapStyleDir = "";

    private static String mapStyleTempDir = "";

    private static String brandStyleZipPath = "";

    private static String brandStyleDir = "";

    private static String brandStyleTempDir = "";

    private static String publicTempDir = "";

    /**
     * Brand version last reported by the service; updateBrandStyleFiles saves it to
     * SharedPreferences after a successful copy.
     */
    private static String brandStyleVersion = "";

    private final SharedPreferences prefs;

    // HWMaps注册与注销
    private volatile List<HWMap> mapViews = new ArrayList<>();

    /**
     * The current Rx subscription, either the version query or the style download;
     * disposeSubscription ends it before a new one is stored.
     */
    private Disposable subscription;

    /**
     * Assigned only by the file update steps, and read by onLoadMapStyle and by the final state
     * choice in SuccessConsumer.
     */
    private boolean defaultStyleUpdated = false;

    private boolean brandStyleUpdated = false;

    private MapStyleCache() {
        prefs = SharedPreferencesUtil.getSharedPreferences(SP_KEY);
    }

    public static int getState() {
        return state;
    }

    static String getBrandStyleVersion() {
        return brandStyleVersion;
    }

    static String getMapStyleDir() {
        return mapStyleDir;
    }

    static String getMapStyleZipPath() {
        return mapStyleZipPath;
    }

    static String getBrandStyleZipPath() {
        return brandStyleZipPath;
    }

    private static MapStyleCache getInstance() {
        return InstanceHolder.instance;
    }

    public static void registerMapView(HWMap mapView) {
        getInstance().addMapView(mapView);
    }

    public static void unregisterMapView(HWMap mapView) {
        getInstance().removeMapView(mapView);
    }

    public static void setMapStyleZipPath(String path) {
        MapStyleCache.mapStyleZipPath = path;
    }

    public static void setMapStyleDir(String path) {
        MapStyleCache.mapStyleDir = path;
    }

    public static void setBrandStyleZipPath(String path) {
        MapStyleCache.brandStyleZipPath = path;
    }

    public static void setBrandStyleDir(String path) {
        MapStyleCache.brandStyleDir = path;
    }

    private static void setMapStyleTempDir(String path) {
        MapStyleCache.mapStyleTempDir = path;
    }

    private static void setBrandStyleTempDir(String path) {
        MapStyleCache.brandStyleTempDir = path;
    }

    private static void setPublicTempDir(String path) {
        MapStyleCache.publicTempDir = path;
    }

    private static void setState(int s) {
        MapStyleCache.state = s;
    }

    private static void setInitialized(boolean initialized) {
        MapStyleCache.initialized = initialized;
    }

    static String setBrandStyleVersion(String brandStyleVersion) {
        MapStyleCache.brandStyleVersion = brandStyleVersion;
        return brandStyleVersion;
    }

    /**
     * Runs a check on the first call, or again after a failure has left state at INIT; with any
     * other state it does nothing. For example, after FLAG_UPDATED a new map is added to the list
     * but no query is made.
     */
    private void start() {
        if (initialized || getState() == STATUS_INIT) {
            setInitialized(false);
            setState(STATUS_UPDATING);
            MapStyleLoadNotifier.getInstance().addListener(this);
            disposeSubscription();
            // 开始从地图服务器上查询是否需要更新
            subscription = DataVersionCache.queryDataVersion().subscribe(new VersionConsumer(), new VersionErrorConsumer());
        }
    }

    /**
     * Adds each map at most once, guarded by the MapStyleClient class lock, then fills paths and
     * possibly starts a check.
     */
    private void addMapView(HWMap view) {
        if (state == STATUS_UPDATED || state == STATUS_MAP_VIEW_DESTROYED) {
            return;
        }
        synchronized (MapStyleClient.class) {
            if (!mapViews.contains(view)) {
                mapViews.add(view);
            }
        }
        initPaths();
        start();
    }

    private void removeMapView(HWMap view) {
        if (state == STATUS_UPDATED || state == STATUS_MAP_VIEW_DESTROYED) {
            return;
        }
        synchronized (MapStyleClient.class) {
            mapViews.remove(view);
        }
    }

    /**
     * 根据新的style配置，更新地图样式
     */
    private void fetchMapStyle(final String version, final String brandVersion) {
        // Disposes the previous subscription first. StyleFetcher then runs on an IO thread, its
        // errors pass through RetryHandler, and the result or final error arrives on the main
        // thread.
        disposeSubscription();
        subscription = Observable.fromCallable(new StyleFetcher(version, brandVersion))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(new RetryHandler())
            .subscribe(new SuccessConsumer(), new FailureConsumer());
    }

    /**
     * Takes each registered map's file lock, walking the list from the end, before any style file
     * is written.
     */
    private void lockMapFiles() {
        // 降序遍历
        for (int i = mapViews.size() - 1; i >= 0; i--) {
            HWMap view = mapViews.get(i);
            if (view != null) {
                view.getFileLock();
            }
        }
        LogM.d(TAG, "getFileLock finish");
    }

    private void unlockMapFiles() {
        for (HWMap view : mapViews) {
            if (view != null) {
                view.releaseFileLock();
            }
        }
        LogM.d(TAG, "releaseFileLock finish");
    }

    /**
     * 更新地图样式
     */
    private void updateMapStyleFiles() {
        // The map style zip is unpacked into the temp folder first; the existing folder is deleted
        // only after unpacking succeeds.
        if (FileUtil.unzip(mapStyleZipPath, mapStyleTempDir, true, true)) {
            LogM.d(TAG, "unzip map style files success");
            File tempDir = new File(mapStyleTempDir);
            File targetDir = new File(mapStyleDir);
            File brandDir = new File(brandStyleDir);
            // 把小品牌目录复制到public-temp
            if (brandDir.exists()) {
                // The brand folder lies inside the map style folder, so it is saved to public-temp
                // before the map style folder is deleted, then copied back afterwards.
                FileUtil.copyFiles(brandDir, new File(publicTempDir), false);
            }
            // 移除已存在的老版本地图文件夹
            FileUtil.deleteFile(targetDir);
            // Counts as updated only if the old folder is really gone and the copy from temp
            // succeeded.
            defaultStyleUpdated = !targetDir.exists() && FileUtil.copyFiles(tempDir, targetDir, true);
            // 将小品牌文件copy到map-style
            File tempBrandFiles = new File(publicTempDir);
            if (tempBrandFiles.exists()) {
                FileUtil.copyFiles(tempBrandFiles, brandDir, false);
            }

            LogM.d(TAG, "update local map style files " + (defaultStyleUpdated ? "success" : "failed"));
        } else {
            LogM.e(TAG, "unzip map style failed");
        }
    }

    /**
     * 更新品牌样式
     */
    private void updateBrandStyleFiles() {
        // Same pattern for the brand zip: unpack, delete the old folder, recreate it, then copy
        // from temp.
        if (FileUtil.unzip(brandStyleZipPath, brandStyleTempDir, true, true)) {
            LogM.d(TAG, "unzip brand style files success");
            File tempDir = new File(brandStyleTempDir);
            File targetDir = new File(brandStyleDir);
            // 移除已存在的老版本品牌样式文件夹
            FileUtil.deleteFile(targetDir);
            if (!targetDir.exists()) {
                boolean mkResult = targetDir.mkdirs();
                LogM.d(TAG, "mkdirs result " + mkResult);
            }
            brandStyleUpdated = FileUtil.copyFiles(tempDir, targetDir, true);
            LogM.d(TAG, "update local brand style files " + (brandStyleUpdated ? "success" : "failed"));
            // The version is saved only after a successful copy, so a failed copy leaves the
            // cleared value behind and the next check downloads again.
            if (brandStyleUpdated && prefs != null) {
                prefs.edit().putString(SP_BRAND_VERSION_KEY, brandStyleVersion).apply();
            }
        } else {
            LogM.e(TAG, "unzip brand style failed");
        }
    }

    /**
     * Calls onUpdateMapStyle on each registered map, from the last to the first.
     */
    private void notifyMapStyleUpdate() {
        // 降序遍历
        for (int i = mapViews.size() - 1; i >= 0; i--) {
            HWMap view = mapViews.get(i);
            if (view != null) {
                view.onUpdateMapStyle();
            }
        }
        LogM.d(TAG, "onUpdateMapStyle finish");
    }

    /**
     * Fills each empty path: zips and temp folders go under the app cache directory, while target
     * folders and public-temp go under the files directory. A path whose canonical form throws
     * IOException stays empty and is tried again on the next registration.
     */
    private void initPaths() {
        if (TextUtils.isEmpty(getMapStyleZipPath())) {
            try {
                setMapStyleZipPath(
                        ContextHolder.getContext().getCacheDir().getCanonicalPath() + File.separator + MAP_STYLE_ZIP);
            } catch (IOException e) {
                LogM.e(TAG, "init zip(s) dir IOException");
            }

        }
        if (TextUtils.isEmpty(getMapStyleDir())) {
            try {
                setMapStyleDir(
                        ContextHolder.getContext().getFilesDir().getCanonicalPath() + File.separator + "map-style");
            } catch (IOException e) {
                LogM.e(TAG, "init target dir IOException");
            }

        }
        if (TextUtils.isEmpty(MapStyleCache.mapStyleTempDir)) {
            try {
                setMapStyleTempDir(
                        ContextHolder.getContext().getCacheDir().getCanonicalPath() + File.separator + "map-style-temp");
            } catch (IOException e) {
                LogM.e(TAG, "init temp dir IOException");
            }
        }

        if (TextUtils.isEmpty(getBrandStyleZipPath())) {
            try {
                setBrandStyleZipPath(
                        ContextHolder.getContext().getCacheDir().getCanonicalPath() + File.separator
                                + BRAND_STYLE_ZIP);
            } catch (IOException e) {
                LogM.e(TAG, "init zip(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(brandStyleDir)) {
            try {
                setBrandStyleDir(
                        ContextHolder.getContext().getFilesDir().getCanonicalPath() + File.separator
                                + "map-style" + File.separator + "brand");
            } catch (IOException e) {
                LogM.e(TAG, "init target(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(brandStyleTempDir)) {
            try {
                setBrandStyleTempDir(
                        ContextHolder.getContext().getCacheDir().getCanonicalPath() + File.separator
                                + "brand-style-temp");
            } catch (IOException e) {
                LogM.e(TAG, "init temp(b) dir IOException");
            }
        }

        if (TextUtils.isEmpty(publicTempDir)) {
            try {
                setPublicTempDir(
                        ContextHolder.getContext().getFilesDir().getCanonicalPath() + File.separator
                                + PUBLIC_TEMP);
            } catch (IOException e) {
                LogM.e(TAG, "init public-temp dir IOException");
            }
        }

    }

    /**
     * Every state change made here is followed by a notifier broadcast, which reaches
     * onLoadMapStyle of this instance once start has registered it as a listener.
     */
    private void resetState(int state) {
        setState(state);
        MapStyleLoadNotifier.getInstance().notifyLoadMapStyle();
    }

    /**
     * The field is set to null only when this call disposed it.
     */
    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
            LogM.d(TAG, "unSubscribe");
        }
    }

    /**
     * Maps are told to reload only when some files were replaced, and the registration list is
     * then emptied.
     */
    @Override
    public void onLoadMapStyle() {
        LogM.d(TAG, "default MapStyle loadMapStyle");
        if (defaultStyleUpdated || brandStyleUpdated) {
            notifyMapStyleUpdate();
            mapViews.clear();
        }
    }

    /**
     * Holder idiom: the single instance is created on first use of getInstance, and class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final MapStyleCache instance = new MapStyleCache();
    }

    class VersionConsumer implements Consumer {
        @Override
        public void accept(Object object) {
            onVersionResponse((QueryDataVersionResponseDTO) object);
        }

        public void onVersionResponse(QueryDataVersionResponseDTO response) {
            // A failed result or a missing map style version ends the check with FLAG_UPDATED and
            // no download.
            if (!ResultCode.SUCCESS.matches(response.getReturnCode())
                    || TextUtils.isEmpty(response.getAndroidMapStyleVersion())) {
                LogM.e(TAG, "map style version from service is not exist!");
                resetState(STATUS_FLAG_UPDATED);
                return;
            }
            String mapStyleVersion = response.getAndroidMapStyleVersion();
            setBrandStyleVersion(response.getBrandStyleVersion());
            LogM.i(TAG, "get map data version from map service success and style version is "
                    + mapStyleVersion + ", brand version is " + getBrandStyleVersion());
            disposeSubscription();
            // 地图样式的版本
            String existVersion = FileUtil.readFile(getMapStyleDir() + File
                    .separator + BRAND_STYLE_VERSION);
            // 上次下载的小品牌样式版本
            String lastBrandVersion = (prefs == null) ? "" : prefs.getString(SP_BRAND_VERSION_KEY, "");
            // An update is needed when the service version is non-empty and differs from the local
            // record. For example, service "2.1" against a version.txt holding "2.0" needs an
            // update, and an empty brand version from the service never triggers one.
            boolean mapStyleNeedUpdate = !TextUtils.isEmpty(mapStyleVersion) && !mapStyleVersion.equals(existVersion);
            boolean brandStyleNeedUpdate = !TextUtils.isEmpty(getBrandStyleVersion()) && !getBrandStyleVersion().equals(lastBrandVersion);
            LogM.i(TAG, "mapStyleNeedUpdate " + mapStyleNeedUpdate + " brandStyleNeedUpdate " + brandStyleNeedUpdate);
            if (mapStyleNeedUpdate || brandStyleNeedUpdate) {
                // 更新前清空记录的小品牌样式版本
                if (brandStyleNeedUpdate && prefs != null) {
                    // Clearing the saved brand version first means an interrupted brand download
                    // leaves "" behind, which differs from the service version on the next check.
                    prefs.edit().putString(SP_BRAND_VERSION_KEY, "").apply();
                }
                // A null version tells StyleFetcher to skip that download.
                fetchMapStyle(
                        mapStyleNeedUpdate ? mapStyleVersion : null,
                        brandStyleNeedUpdate ? getBrandStyleVersion() : null);
            } else {
                // Both file sets are current, so the state becomes final and the map list is no
                // longer needed.
                resetState(STATUS_MAP_VIEW_DESTROYED);
                mapViews.clear();
            }
        }

    }

    class VersionErrorConsumer implements Consumer {
        @Override
        public void accept(Object object) {
            onVersionError((Throwable) object);
        }

        public void onVersionError(Throwable throwable) {
            disposeSubscription();
            // Back to INIT, so the next registerMapView starts a fresh check.
            state = STATUS_INIT;
            LogM.e(TAG, "get map style version failed and reached the maximum number of retries");
        }
    }

    static class RetryHandler implements Function {

        /**
         * The counter lives in the handler, and fetchMapStyle creates a new handler for each
         * download, so every download gets its own three retries.
         */
        private int retryCount = 0;

        public Observable<?> applyRetry(Observable<? extends Throwable> attempts) {
            // Each of the first three errors becomes a 5 second timer, after which retryWhen
            // resubscribes; the fourth error is passed on to FailureConsumer. The sequence is
            // fail, wait, fail, wait, fail, wait, fail, then error.
            return attempts.flatMap(throwable -> {
                if (++retryCount <= MAX_RETRY_COUNT) {
                    LogM.d(TAG, "Get map style failed, retry counter :" + retryCount);
                    return Observable.timer(RETRY_TIME_GAP_IN_MS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            });
        }

        @Override
        public Object apply(Object o) {
            return applyRetry((Observable) o);
        }
    }

    static class StyleFetcher implements Callable {
        private final String mapStyleVersion;

        private final String brandStyleVersion;

        public StyleFetcher(String version, String brandVersion) {
            mapStyleVersion = version;
            this.brandStyleVersion = brandVersion;
        }

        @Override
        public ArrayList<byte[]> call() {
            return fetchStyles();
        }

        public ArrayList<byte[]> fetchStyles() {
            // Skips the request when the version is null or empty. A non-success result for the
            // map style request throws before the brand request is made, and RetryHandler then
            // repeats the whole fetch.
            GetMapStyleResponseDTO defaultResponse = TextUtils.isEmpty(mapStyleVersion) ? null :
                    MapStyleClient.queryMapStyle(mapStyleVersion);
            if (defaultResponse != null && !ResultCode.SUCCESS.matches(defaultResponse.getReturnCode())) {
                LogM.e(TAG, "map style response from map service is error, start retry...");
                throw new IllegalArgumentException("get map style failed.");
            }
            GetMapStyleResponseDTO brandResponse = TextUtils.isEmpty(brandStyleVersion) ? null :
                    BrandStyleClient.queryMapStyle(brandStyleVersion);
            // Always holds two entries, the map style at index 0 and the brand style at index 1;
            // either may be null.
            ArrayList<byte[]> mapStyles = new ArrayList<>(2);

            mapStyles.add(defaultResponse == null ? null : defaultResponse.getStyleContent());
            mapStyles.add(brandResponse == null ? null : brandResponse.getStyleContent());
            return mapStyles;
        }
    }

    class SuccessConsumer implements Consumer {

        @Override
        public void accept(Object object) {
            onStylesFetched((ArrayList) object);
        }

        public void onStylesFetched(ArrayList<byte[]> styles) {
            LogM.d(TAG, "get map style from map service success.");
            disposeSubscription();
            byte[] defaultStyle = styles.get(0);
            byte[] brandStyle = styles.get(1);
            boolean hasDefaultStyle = (defaultStyle != null && defaultStyle.length > 0);
            boolean hasBrandStyle = (brandStyle != null && brandStyle.length > 0);
            // Nothing usable came back, so the state returns to INIT and a later registration
            // checks again.
            if (!hasDefaultStyle && !hasBrandStyle) {
                LogM.e(TAG, "get map style from service is not exist!");
                resetState(STATUS_INIT);
                return;
            }
            // Files are written only while all maps hold their locks; the finally block releases
            // them even if writing or copying throws.
            try {
                // 1. 获取地图样式文件锁
                lockMapFiles();
                // 2.1 bytes -> zip(s)
                if (hasDefaultStyle && FileUtil.writeFile(defaultStyle, getMapStyleZipPath())) {
                    // 2.2 zip(s) -> temp目录
                    // temp目录 -> target目录
                    updateMapStyleFiles();
                }
                if (hasBrandStyle && FileUtil.writeFile(brandStyle, getBrandStyleZipPath())) {
                    updateBrandStyleFiles();
                }

                LogM.i(TAG, "update default style flag " + defaultStyleUpdated + " and update brand style flag " + brandStyleUpdated);
            } finally {
                unlockMapFiles();
            }
            // UPDATED if either file set was replaced, otherwise INIT so a later registration
            // retries; the broadcast then reaches onLoadMapStyle.
            resetState(defaultStyleUpdated || brandStyleUpdated ? STATUS_UPDATED : STATUS_INIT);
        }
    }

    class FailureConsumer implements Consumer {
        @Override
        public void accept(Object object) {
            onFailure((Throwable) object);
        }

        /**
         * Reached once the retries run out; INIT lets a later registration start over.
         */
        public void onFailure(Throwable throwable) {
            disposeSubscription();
            resetState(STATUS_INIT);
            LogM.e(TAG, "get map style failed and reached the maximum number of retries");
        }
    }
}

package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.os.Environment
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.getDeviceWidthAndHeight
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import java.io.File
import java.lang.ref.WeakReference
import timber.log.Timber

object SplashAssetHelper {

    /***
     * Tries to delete any previous file or shared prefs of any previous splash screen asset we had on phone.
     * */
    private suspend fun deletePrevious(context: Context) = wrapWithIOContext {
        try {
            // The extension is read from prefs, so the file names built here match the ones the
            // download step saved. If nothing is stored, only the bare base names are tried.
            val ext = ISharedPrefsUtils.load(FILE_EXT, "")
            val imageFile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), FILE_NAME_LIGHT + ext)
            if (imageFile.exists()) {
                imageFile.delete()
            }
            val imageFileDark = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), FILE_NAME_DARK + ext)
            if (imageFileDark.exists()) {
                imageFileDark.delete()
            }
            // FILE_EXT is not removed, so a later load still builds file names with the old
            // extension.
            ISharedPrefsUtils.remove(FILE_HAS_DARK_THEME_URL)
            ISharedPrefsUtils.remove(SPLASH_ASSET_SCALE_TYPE)
            ISharedPrefsUtils.remove(TIMESTAMP)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /***
     * Get the urls for the splash screen animation, based on the type of that animation.
     *
     * @return the Pair(Url for light theme, Url for dark theme)
     * */
    private fun KmmAsset.getUrlForSplashScreenAnimation(context: Context): Pair<String, String?> {
        val dimensionSet = getDeviceWidthAndHeight(context)
        return when (this) {
            is KmmAsset.Gif -> {
                val part1 = getActualUrl(false, dimensionSet.first, dimensionSet.second)
                // No dark url is requested when urlDark is null or empty, which leaves the second
                // element null and skips the dark download.
                val part2 = if (urlDark.isNullOrEmpty()) null else getActualUrl(true, dimensionSet.first, dimensionSet.second)

                Pair(part1, part2)
            }
            is KmmAsset.Lottie -> {
                // Lottie urls are built without device dimensions, while Gif and Image urls use
                // the screen width and height.
                val part1 = getActualUrl(false)
                val part2 = if (urlDark.isNullOrEmpty()) null else getActualUrl(true)

                Pair(part1, part2)
            }
            is KmmAsset.Image -> {
                val part1 = getActualUrl(false, dimensionSet.first, dimensionSet.second)
                val part2 = if (urlDark.isNullOrEmpty()) null else getActualUrl(true, dimensionSet.first, dimensionSet.second)

                Pair(part1, part2)
            }
        }
    }

    /**
     * Execute saving the file.
     * */
    private suspend fun performDownloadToLocal(context: Context, url: String, fileNameForSaving: String) {
        wrapWithIOContext(SplashAssetHelperPerformDownloadToLocalClosure2(url, context, fileNameForSaving))
    }

    /**
     * Download a remote file to phone.
     *
     * @param splashScreenAsset - Can be either null or a  [KmmConfigurationModel.SplashAsset] object.
     * Null value will trigger clean up. A non-null object triggers the download.
     * In case of null, the previous cached file and shared preferences will be removed.
     *
     * */
    suspend fun downloadToLocal(context: Context, splashScreenAsset: KmmConfigurationModel.SplashAsset?) = wrapWithIOContext {
        // A null asset means the configuration has no splash screen, so earlier files and prefs
        // are cleared instead of kept.
        if (splashScreenAsset == null) {
            //remove previous asset from phone, if there is any and then exit
            deletePrevious(context)
            return@wrapWithIOContext
        }

        // Skips the download when the stored timestamp is the same or newer, so an asset is
        // fetched again only after the configuration carries a larger timestamp. With no stored
        // value the default 0 lets any positive timestamp through.
        if (ISharedPrefsUtils.load(TIMESTAMP, 0L) >= splashScreenAsset.timestamp) {
            return@wrapWithIOContext
        }

        val asset = splashScreenAsset.asset
        val urls = asset.getUrlForSplashScreenAnimation(context)

        // execute saving the file
        performDownloadToLocal(context, urls.first, FILE_NAME_LIGHT)

        //check if have second url
        urls.second?.let {
            performDownloadToLocal(context, it, FILE_NAME_DARK)
            // The dark flag is set only here and cleared only in deletePrevious, so a newer asset
            // without a dark url leaves an earlier true flag in place.
            ISharedPrefsUtils.save(FILE_HAS_DARK_THEME_URL, true)
        }
        // save the timestamp for the asset
        ISharedPrefsUtils.save(TIMESTAMP, splashScreenAsset.timestamp)
        ISharedPrefsUtils.save(SPLASH_ASSET_SCALE_TYPE, splashScreenAsset.asset.scaleType.value)
    }

    data class LoadFileFromStorage(val file: File, val type: ImageType, val scaleType: KmmAsset.KmmScaleTypeEnum)
    sealed class ImageType {
        data object GIF : ImageType() {
            override fun toString(): String {
                return "GIF"
            }
        }

        data object IMAGE : ImageType() {
            override fun toString(): String {
                return "IMAGE"
            }
        }

        data object JSON : ImageType() {
            override fun toString(): String {
                return "JSON"
            }
        }
    }

    /**
     * Tries to load from phone the saved file of the splash screen.
     *
     * @return a nullable [LoadFileFromStorage] object if file exists and type of the asset exists otherwise null
     * */
    suspend fun loadFileFromStorage(contextWeak: WeakReference<Context>): LoadFileFromStorage? = wrapWithIOContext {
        try {
            // Returns null once the context has been collected, so a finished screen is not kept
            // alive while the IO work runs.
            val context = contextWeak.get() ?: return@wrapWithIOContext null
            val ext = ISharedPrefsUtils.load(FILE_EXT, "")
            // The dark file is picked only when a dark url was saved and the app is in dark mode.
            // In every other case the light file is used.
            val desiredFileName = if (!ISharedPrefsUtils.load(FILE_HAS_DARK_THEME_URL, false)) {
                FILE_NAME_LIGHT
            } else {
                if (DarkModeUtils.isAppInDarkMode(context)) {
                    FILE_NAME_DARK
                } else {
                    FILE_NAME_LIGHT
                }
            }

            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), desiredFileName + ext)
            if (!file.exists()) {
                return@wrapWithIOContext null
            }
            // An empty string is passed when no scale type was saved, and getKmmScaleTypeEnum
            // decides the result.
            val scaleType = KmmAsset.KmmScaleTypeEnum.getKmmScaleTypeEnum(ISharedPrefsUtils.load(SPLASH_ASSET_SCALE_TYPE, ""))
            // ".webp" is grouped with ".gif" as ImageType.GIF, and any unknown or empty extension
            // falls back to IMAGE.
            return@wrapWithIOContext when (ext) {
                ".gif", ".webp" -> {
                    LoadFileFromStorage(file = file, type = ImageType.GIF, scaleType = scaleType)
                }

                ".json" -> {
                    LoadFileFromStorage(file = file, type = ImageType.JSON, scaleType = scaleType)
                }

                else -> {
                    LoadFileFromStorage(file = file, type = ImageType.IMAGE, scaleType = scaleType)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        // Reached only after an exception was logged, so callers get null both for a missing file
        // and for a failed read.
        return@wrapWithIOContext null
    }

    private const val FILE_EXT = "box_app_splash_asset_ext"
    private const val TIMESTAMP = "box_app_splash_asset_timestamp"
    private const val FILE_NAME_LIGHT = "box_app_splash_asset"
    private const val FILE_NAME_DARK = "box_app_splash_asset_dark"
    private const val FILE_HAS_DARK_THEME_URL = "box_app_splash_asset_dark_theme_url"
    private const val SPLASH_ASSET_SCALE_TYPE = "box_app_splash_asset_scale_type"
}

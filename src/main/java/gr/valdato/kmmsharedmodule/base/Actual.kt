/*
 * Provides the Android side of the shared helpers: coroutine dispatchers, random UUIDs, a Koin
 * binding for the platform type, and functions that read the global appContext for the files path,
 * localized strings and a density scale suffix. appContext must be assigned before any of those
 * functions run, or the lateinit access throws.
 */
package gr.valdato.kmmsharedmodule.base

import android.annotation.SuppressLint
import android.content.Context
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

fun randomUUID() = UUID.randomUUID().toString()

val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default

@SuppressLint("StaticFieldLeak")
lateinit var appContext: Context

@JvmName("appContextOrThrow")
fun getAppContext(): Context = appContext

@JvmName("backgroundDispatcherOf")
fun getBackgroundDispatcher(): CoroutineDispatcher = backgroundDispatcher

fun getApplicationFilesDirectoryPath(): String {
    return appContext.filesDir.absolutePath ?: ""
}

/**
 * A resource that fails to resolve goes to handleGetStringError instead of throwing to the caller.
 */
fun getKmmString(stringResource: StringResource): String = try {
    StringDesc.Resource(stringResource).toString(appContext)
} catch (ex: Exception) {
    handleGetStringError(stringResource, ex)
}

fun getKmmString(stringResource: StringResource, vararg args: Any): String = try {
    StringDesc.ResourceFormatted(stringResource, *args).toString(appContext)
} catch (ex: Exception) {
    handleGetStringError(stringResource, ex)
}

fun getScaleString(): String {
    val densityDpi = appContext.resources.displayMetrics.densityDpi
    return when {
        // A densityDpi of 160 gives "@1x", 240 gives "@2x" and 480 gives "@3x".
        densityDpi <= 160 -> "@1x"
        densityDpi <= 320 -> "@2x"
        else -> "@3x"
    }
}

/**
 * Outside release mode this returns the resource's own text so the failure stays visible. In
 * release mode it logs and returns an empty string. If reading the environment or logging throws,
 * it returns the resource text.
 */
private fun handleGetStringError(resource: StringResource, ex: Exception): String {
    return try {
        if (!KmmCommunication.environment.releaseMode) {
            "$resource"
        } else {
            ILogger.e("getKmmString", ex)
            ""
        }
    } catch (ex: Exception) {
        "$resource"
    }
}

fun platformModule() = module {
    single<PlatformType> { Platform().platformType }
}

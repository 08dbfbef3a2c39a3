package com.moengage.pushbase.internal

import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.content.FileProvider
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.pushbase.internal.model.TextContent
import com.moengage.pushbase.model.NotificationPayload
import java.io.File
import java.net.URL

/**
 * The [BigPictureNotificationBuilder] class is responsible for building and handling big picture
 * style notifications. It provides methods to apply different types of images (static or animated)
 * to Android notifications using the BigPictureStyle.
 *
 * @param context The application context.
 * @param sdkInstance The SdkInstance containing the necessary configuration for the SDK.
 */
internal class BigPictureNotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {
    private val tag = "PushBase_9.1.1_BigPictureNotificationBuilder"

    /**
     * Attempts to build and apply the best available image style for the notification.
     * It first tries to apply an animated image style. If that fails, it falls back to a static image.
     *
     * @param notificationPayload The payload containing image URLs and content descriptions.
     * @param builder The NotificationCompat.Builder to apply the style to.
     * @return `true` if a valid image was found and the style was applied; otherwise, `false`.
     */
    fun buildNotificationWithBigPicture(
        builder: NotificationCompat.Builder,
        notificationPayload: NotificationPayload,
        textContent: TextContent,
    ): Boolean {
        sdkInstance.logger.log { "$tag buildNotificationWithBigPicture: Attempting to add big picture style." }
        // The static image is downloaded only when no animated style could be built, so a working
        // animated image avoids a second fetch.
        val bigPictureStyle = applyAnimatedImageStyle(notificationPayload)
            ?: applyStaticImageStyle(notificationPayload)

        return if (bigPictureStyle != null) {
            val style = bigPictureStyle
                .setBigContentTitle(textContent.title)
                .setSummaryText(textContent.message)
            builder.setStyle(style)
            true
        } else {
            sdkInstance.logger.log(LogLevel.INFO) {
                "$tag buildNotificationWithBigPicture: No valid image style found."
            }
            false
        }
    }

    /**
     * Downloads the static image of the payload and builds a big picture style with it.
     * On SDK 30 and below the image is scaled for landscape display first.
     */
    private fun applyStaticImageStyle(notificationPayload: NotificationPayload): BigPictureStyle? {
        if (notificationPayload.imageUrl.isNullOrBlank()) {
            sdkInstance.logger.log { "$tag applyImageStyleIfExists(): Image Url is null or blank" }
            return null
        }

        var bitmap = CoreUtils.downloadImageBitmap(notificationPayload.imageUrl)
        // On API 30 and below the bitmap is scaled for landscape first; the null check below
        // covers both a failed download and the scaling result.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            bitmap = scaleLandscapeBitmap(context, bitmap)
        }

        if (bitmap != null) {
            sdkInstance.logger.log { "buildImageNotification(): Applied Big Picture with Image : ${notificationPayload.imageUrl}" }
            return BigPictureStyle().run {
                bigPicture(bitmap)
                // Content descriptions on BigPictureStyle need API 31 (S) or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setContentDescription(notificationPayload.imageAccessibilityData?.contentDescription)
                }
                this
            }
        } else {
            sdkInstance.logger.log { "buildImageNotification(): Bitmap is null, cannot build Big Picture style" }
            return null
        }
    }

    /**
     * Builds a big picture style with the animated image of the payload.
     *
     * @return The style, or `null` if the animated image can't be applied.
     */
    private fun applyAnimatedImageStyle(notificationPayload: NotificationPayload): BigPictureStyle? {
        if (notificationPayload.animatedImgUrl.isNullOrBlank()) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image URL is null or blank." }
            return null
        }
        // Animated images need API 34 or higher, so later calls in this method need no further
        // version checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image not supported on current Android version." }
            return null
        }

        // The OEM and format checks run before any file or network work, so rejected images cost
        // nothing.
        val isOEMBlackListed = isOEMBlackListedForGif(sdkInstance)
        if (isOEMBlackListed) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image not supported on current OEM" }
            return null
        }

        if (!isValidAnimatedImageFormat(notificationPayload.animatedImgUrl)) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Animated Image URL is not in a supported format , ${notificationPayload.animatedImgUrl}" }
            return null
        }

        val fileManager = FileManager(context, sdkInstance)
        val imageFile = getAnimatedImageFile(
            urlStr = notificationPayload.animatedImgUrl,
            campaignId = notificationPayload.campaignId,
            fileManager = fileManager,
        )

        if (imageFile == null) {
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle():  Cannot fetch animated image url" }
            return null
        } else {
            // The cached file is exposed through the app's FileProvider authority, and that URI
            // string is passed as the icon path.
            val fileUri = FileProvider.getUriForFile(context, CoreUtils.getFileProviderAuthority(context), imageFile)
            sdkInstance.logger.log { "$tag applyAnimatedImageStyle(): Applied Big Picture with Animated Image : ${notificationPayload.animatedImgUrl}" }
            return BigPictureStyle().run {
                bigPicture(Icon.createWithFilePath(fileUri.toString()))
                setContentDescription(notificationPayload.animatedImageAccessibilityData?.contentDescription)
                this
            }
        }
    }

    /**
     * Fetches and saves an animated image file from a URL or retrieves it from cache if it exists.
     */
    private fun getAnimatedImageFile(
        urlStr: String,
        campaignId: String,
        fileManager: FileManager,
    ): File? {
        try {
            // Only URLs ending exactly in ".gif" are saved as gif; anything else, e.g. "a.gif?x=1"
            // or "a.GIF", is saved as webp.
            val fileFormatExtension: String = if (urlStr.endsWith(".gif")) "gif" else "webp"
            // The name is the SHA-256 of the full URL, so the same URL reuses its cached file
            // within a campaign's directory.
            val filename = "${CoreUtils.getSha256ForString(urlStr)}.$fileFormatExtension"
            if (fileManager.fileExistsInDirectory(campaignId, filename)) {
                return fileManager.getFileByName(campaignId, filename)
            } else {
                val inputStream = URL(urlStr).openStream()
                return fileManager.saveFile(campaignId, filename, inputStream)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag  getAnimatedImageFile() : ${e.message}" }
        }
        return null
    }
}

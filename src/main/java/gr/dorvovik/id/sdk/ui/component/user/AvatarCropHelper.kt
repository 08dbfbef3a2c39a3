/*
 * Turns a picture URI into an avatar JPEG. It decodes the picture, falling back to a file path
 * when the stream fails, scales it down if needed and writes it to a fixed cache file.
 */
package gr.dorvovik.id.sdk.ui.component.user

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares a picture the user chose as avatar for upload: scaled down so its longer side is at
 * most AVATAR_MAX_SIDE pixels and saved as JPEG in the app's cache.
 */
object AvatarCropHelper {

    private const val AVATAR_MAX_SIDE = 1024
    private const val AVATAR_QUALITY = 85

    /**
     * Returns null when the picture cannot be read.
     */
    fun reduceSize(context: Context, avatarUri: String?): File? {
        avatarUri ?: return null
        val uri = Uri.parse(avatarUri)
        // If the content resolver gives no stream, fails to decode or throws, the URI's path is
        // decoded as a file instead, or the raw string when the URI has no path.
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: BitmapFactory.decodeFile(uri.path ?: avatarUri)
        } catch (e: Exception) {
            BitmapFactory.decodeFile(uri.path ?: avatarUri)
        } ?: return null

        val longerSide = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longerSide > AVATAR_MAX_SIDE) {
            // Keeps the aspect ratio: a 4000×3000 picture gets scale 1024/4000 = 0.256 and becomes
            // 1024×768.
            val scale = AVATAR_MAX_SIDE.toFloat() / longerSide
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        // The name is the same on every call, so each call overwrites the previous avatar file.
        val file = File(context.cacheDir, "avatar.jpg")
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, AVATAR_QUALITY, it) }
        return file
    }
}

/*
 * Models a serializable remote asset (Lottie animation, GIF or image) with light and dark URLs,
 * and builds the URL a client should load. Each subclass's getActualUrl first calls getUrl to pick
 * the dark or light URL. GIF and image then, only when resizable, pass that URL through
 * appendWidthAndHeight, which adds width and height query parameters multiplied by the device
 * scale. Lottie assets never resize.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.base.getScaleString
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.appendQueryParameters
import kotlinx.serialization.Serializable

@Serializable
sealed class KmmAsset {
    abstract val urlLight: String
    abstract val urlDark: String?
    abstract val scaleType: KmmScaleTypeEnum

    abstract fun canResize(): Boolean

    // Scale and resolution appending methods

    private fun getScale(): Int {
        when (getScaleString()) {
            "@2x" -> return 2
            "@3x" -> return 3
        }
        return 1
    }

    internal fun appendWidthAndHeight(
        width: Int?,
        height: Int?,
        url: String
    ): String {
        var appendedUrl = url

        if ((width ?: 0) > 0) {
            val scale: Int = getScale()
            appendedUrl = appendedUrl.appendQueryParameters(
                mapOf("width" to ((width ?: 0) * scale).toString())
            )
        }
        if ((height ?: 0) > 0) {
            val scale: Int = getScale()
            appendedUrl = appendedUrl.appendQueryParameters(
                mapOf("height" to ((height ?: 0) * scale).toString())
            )
        }
        return appendedUrl
    }

    /**
     * Falls back to urlLight when dark mode is off or urlDark fails isNotNullOrEmpty; the
     * empty-string fallback only satisfies nullability after that check.
     */
    internal fun getUrl(isDarkMode: Boolean): String =
        if (isDarkMode && urlDark.isNotNullOrEmpty()) {
            urlDark ?: ""
        } else {
            urlLight
        }

    @Serializable
    data class Lottie(
        override val urlLight: String,
        override val urlDark: String?,
        override val scaleType: KmmScaleTypeEnum,
        val playInLoop: Boolean
    ) : KmmAsset() {

        /**
         * Lottie reports no resizing, so its getActualUrl takes no dimensions.
         */
        override fun canResize(): Boolean = false

        fun getActualUrl(isInDarkMode: Boolean): String = getUrl(isDarkMode = isInDarkMode)
    }

    @Serializable
    data class Gif(
        override val urlLight: String,
        override val urlDark: String,
        override val scaleType: KmmScaleTypeEnum,
        private val isResizable: Boolean
    ) : KmmAsset() {

        override fun canResize(): Boolean = isResizable

        fun getActualUrl(isInDarkMode: Boolean, width: Int?, height: Int?): String =
            getUrl(isDarkMode = isInDarkMode).let {
                // A non-resizable GIF keeps the chosen URL unchanged and ignores width and height.
                if (!isResizable) {
                    it
                } else {
                    appendWidthAndHeight(
                        width = width,
                        height = height,
                        url = it
                    )
                }
            }
    }

    @Serializable
    data class Image(
        override val urlLight: String,
        override val urlDark: String,
        override val scaleType: KmmScaleTypeEnum,
        private val isResizable: Boolean
    ) : KmmAsset() {

        override fun canResize(): Boolean = isResizable

        fun getActualUrl(isInDarkMode: Boolean, width: Int?, height: Int?): String =
            getUrl(isDarkMode = isInDarkMode).let {
                // A non-resizable image returns the selected URL as is.
                if (!isResizable) {
                    it
                } else {
                    appendWidthAndHeight(
                        width = width,
                        height = height,
                        url = it
                    )
                }
            }
    }

    enum class KmmScaleTypeEnum(val value: String) {
        FILL("fill"),
        FIT("fit"),
        NONE("none");

        companion object {
            /**
             * Matching ignores case, so "FIT" and "fit" both give FIT; an unknown string gives
             * NONE instead of throwing.
             */
            fun getKmmScaleTypeEnum(value: String): KmmScaleTypeEnum {
                return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
            }
        }
    }
}

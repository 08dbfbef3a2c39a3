/*
 * Builds an image URL: a non-empty exactUrl is returned as is; otherwise baseUrl, an optional
 * scale segment from getScaleString, name and an extension are concatenated.
 */
package gr.valdato.kmmsharedmodule.utils

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.getScaleString

internal object ImageHelper {
    fun getUrlFromAmazonImage(
        name: String?,
        exactUrl: String?,
        baseUrl: String?,
        fileExtension: String?,
        getScaled: Boolean = true,
    ): String {

        // Returns empty when there is no exact URL and either name or baseUrl is missing.
        if ((name.isNullOrEmpty() || baseUrl.isNullOrEmpty()) && exactUrl.isNullOrEmpty()) {
            return ""
        }

        if (exactUrl.isNotNullOrEmpty()) {
            return exactUrl ?: ""
        }

        // A null or empty extension defaults to png, so name "logo" with getScaled false yields
        // baseUrl followed by "logo.png".
        val extension = if (fileExtension.isNullOrEmpty()) {
            "png"
        } else {
            fileExtension
        }

        return if (getScaled) {
            "${baseUrl ?: ""}${getScaleString()}${name ?: ""}.$extension"
        } else {
            "${baseUrl ?: ""}${name ?: ""}.$extension"
        }
    }
}

/*
 * Models an asset from the API for kotlinx serialization; every field defaults to null, and the
 * raw type string is private and read only through the Type enum.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiAssetResponse(
    val exactUrl: String? = null,
    val name: String? = null,
    val path: String? = null,
    val ext: String? = null,
    private val type: String? = null,
    val data: Data? = null
) {

    /**
     * Recomputed on every access from the private raw string.
     */
    val enumType: Type
        get() = Type.get(type)

    @Serializable
    data class Data(
        val theme: Theme? = null,
        val loop: Boolean? = null,
        val resizable: Boolean? = null,
        val scaleType: String? = null
    )

    @Serializable
    data class Theme(
        val light: ThemeItem? = null,
        val dark: ThemeItem? = null
    )

    @Serializable
    data class ThemeItem(
        val url: String? = null
    )

    enum class Type(val value: String) {
        IMAGE("image"),
        GIF("gif"),
        LOTTIE("lottie");

        companion object {
            /**
             * Matches case-insensitively, e.g. "GIF" gives GIF; null becomes an empty string,
             * matches no entry and, like any unknown value, falls back to IMAGE.
             */
            fun get(input: String?): Type =
                entries.find {
                    it.value.equals(
                        input ?: "",
                        ignoreCase = true
                    )
                } ?: IMAGE
        }
    }
}

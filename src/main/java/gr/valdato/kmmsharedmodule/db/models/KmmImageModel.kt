/*
 * Stores an image reference as a serializable embedded Realm object and turns it into domain
 * types. Its url comes either from exactUrl alone or, through ImageHelper, from name, baseUrl and
 * fileExtension.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.utils.ImageHelper
import gr.valdato.kmmsharedmodule.utils.appendQueryParameters
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
class KmmImageModel: EmbeddedRealmObject {
    var name: String? = null
    var exactUrl: String? = null
    var id: String? = null
    var baseUrl: String? = null
    var fileExtension: String? = null
    var galleryIndex: Int? = null
    var isCDNImage: Boolean = false
    var isCDNResizable: Boolean = false

    // Resizable CDN images get the requested size as query parameters; others keep their exact url.
    fun getResizedImageUrl(width: Int, height: Int): String {
        // A null or empty exactUrl returns "" even when name and baseUrl could build a url.
        val url = exactUrl?.takeIf { it.isNotEmpty() } ?: return ""
        // For example, a resizable url asked for 200 by 100 gets width=200, height=100 and
        // quality=100 appended, while a non-resizable one comes back unchanged.
        return url.takeIf { !isCDNResizable } ?: url.appendQueryParameters(
            mapOf(
                "width" to width.toString(),
                "height" to height.toString(),
                "quality" to "100"
            )
        )
    }

    /**
     * fileExtension is not checked, so name plus baseUrl alone counts as non-empty.
     */
    val isNotEmpty: Boolean
        get() = ((name?.isNotEmpty() == true && baseUrl?.isNotEmpty() == true) ||
                exactUrl?.isNotEmpty() == true)


    /**
     * Every field except the url is fixed here, whatever this object holds.
     */
    fun toAsset(): KmmAsset.Image {
        return KmmAsset.Image(
            ImageHelper.getUrlFromAmazonImage(
                name = name,
                exactUrl = exactUrl,
                baseUrl = baseUrl,
                fileExtension = fileExtension
            ),
            "",
            KmmAsset.KmmScaleTypeEnum.NONE,
            false
        )
    }

    /**
     * isCDNImage and isCDNResizable are not copied, so they are lost in the KmmImage.
     */
    fun toKmmImage(): KmmImage {
        return KmmImage(
            name = name,
            exactUrl = exactUrl,
            id = id,
            baseUrl = baseUrl,
            fileExtension = fileExtension,
            galleryIndex = galleryIndex
        )
    }
}

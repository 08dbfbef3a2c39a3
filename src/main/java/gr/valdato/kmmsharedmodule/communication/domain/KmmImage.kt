/*
 * Serializable image reference whose fields are all optional. It can be checked for usable
 * content, copied into the database model KmmImageModel, or turned into a URL through ImageHelper.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.ImageHelper
import kotlinx.serialization.Serializable

@Serializable data class KmmImage (
    val name : String? = null,
    val exactUrl: String? = null,
    val id: String? = null,
    val baseUrl: String? = null,
    val fileExtension: String? = null,
    val galleryIndex: Int? = null,
    val localName: String? = null,

    ) {

    /**
     * True when name and baseUrl are both non-empty, or when exactUrl alone is non-empty; a null
     * field counts as empty.
     */
    fun isNotEmpty(): Boolean {
        return (name?.isNotEmpty() == true && baseUrl?.isNotEmpty() == true) || exactUrl?.isNotEmpty() == true
    }

    /**
     * Copies every field except localName into a new model.
     */
    fun toKmmImageModel(): KmmImageModel {
        val imageModel = KmmImageModel()
        imageModel.name = name
        imageModel.exactUrl = exactUrl
        imageModel.id = id
        imageModel.baseUrl = baseUrl
        imageModel.fileExtension = fileExtension
        imageModel.galleryIndex = galleryIndex
        return imageModel
    }

    companion object {
        /**
         * For example, "Photo.JPG" gives ".jpg", while a string with no dot gives just ".".
         */
        fun getFileExtension(fileNameOrUrl: String): String {
            return ".${fileNameOrUrl.substringAfterLast('.', "").lowercase()}"
        }

        /**
         * On a null receiver, every argument passed to ImageHelper is null.
         */
        fun KmmImage?.getImageUrl(getScaled: Boolean = true): String {
            return ImageHelper.getUrlFromAmazonImage(
                this?.name,
                this?.exactUrl,
                this?.baseUrl,
                this?.fileExtension,
                getScaled
            )
        }
    }
}

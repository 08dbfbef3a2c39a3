/*
 * Decodes one image from JSON, where every field is optional and defaults to null, and copies its
 * six fields unchanged into either the KmmImage domain object or a KmmImageModel. The JSON keys
 * "path" and "ext" fill baseUrl and fileExtension.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiImageResponse(
    var id: String? = null,
    var exactUrl: String? = null,
    var name: String? = null,
    @SerialName("path")
    var baseUrl: String? =null,
    @SerialName("ext")
    var fileExtension: String? = null,
    var galleryIndex: Int? = null
){
    fun toKmmImage(): KmmImage {
        return KmmImage(name = this.name,
                        exactUrl = this.exactUrl,
                        id = this.id,
                        baseUrl = this.baseUrl,
                        fileExtension = this.fileExtension,
                        galleryIndex = this.galleryIndex
        )
    }

    fun toKmmImageModel(): KmmImageModel {
        // Inside apply, plain names refer to the model's properties, so the labelled
        // this@ApiImageResponse is needed to read the source values.
        return KmmImageModel().apply {
            name = this@ApiImageResponse.name
            exactUrl = this@ApiImageResponse.exactUrl
            id = this@ApiImageResponse.id
            baseUrl = this@ApiImageResponse.baseUrl
            fileExtension = this@ApiImageResponse.fileExtension
            galleryIndex = this@ApiImageResponse.galleryIndex
        }
    }
}

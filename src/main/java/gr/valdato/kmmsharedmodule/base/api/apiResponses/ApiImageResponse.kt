/*
 * Decodes an image record with kotlinx.serialization and copies its six fields into either a
 * KmmImage value or a new KmmImageModel; any field added here must be copied in both methods.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiImageResponse(
    var id : String? = null,
    var exactUrl : String? = null,
    var name : String? = null,
    @SerialName("path")
    var baseUrl: String? = null,
    @SerialName("ext")
    var fileExtension: String? = null,
    var galleryIndex: Int? = null
    ) {

    fun toKmmImage(): KmmImage {
        return KmmImage(
            name = this.name,
            exactUrl = this.exactUrl,
            baseUrl = this.baseUrl,
            _id = this.id,
            fileExtension = this.fileExtension,
            galleryIndex = this.galleryIndex
        )
    }

    fun toKmmImageModel(): KmmImageModel {
        return KmmImageModel().apply {
            // Inside apply a bare this is the new model, so this@ApiImageResponse is needed to
            // read this response's fields of the same names.
            this.name = this@ApiImageResponse.name
            this.exactUrl = this@ApiImageResponse.exactUrl
            this.baseUrl = this@ApiImageResponse.baseUrl
            this.id = this@ApiImageResponse.id
            this.fileExtension = this@ApiImageResponse.fileExtension
            this.galleryIndex = this@ApiImageResponse.galleryIndex
        }
    }

}

/*
 * Holds a serializable image reference that is located either by name plus baseUrl or by an
 * exactUrl, and turns it into a new KmmImageModel by field copying.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import kotlinx.serialization.Serializable

@Suppress("EqualsOrHashCode", "ConvertSecondaryConstructorToPrimary")
@Serializable
data class KmmImage(
	var name: String? = null,
    var exactUrl: String? = null,
    var id: String? = null,
    var baseUrl: String? = null,
    var fileExtension: String? = null,
    var galleryIndex: Int? = null,
	var localName: String? = null,
) {


	/**
	 * Name and baseUrl both non-empty gives true; otherwise the result depends on exactUrl alone,
	 * so an image with only exactUrl set still counts.
	 */
	fun isNotEmpty() =
		if (name.isNullOrEmpty() || baseUrl.isNullOrEmpty()) {
			!exactUrl.isNullOrEmpty()
		} else true



	/**
	 * Copies each field except localName into the new model.
	 */
	fun toKmmImageModel() : KmmImageModel {
		val kmmImageModelToReturn = KmmImageModel()
		kmmImageModelToReturn.name = this.name
		kmmImageModelToReturn.exactUrl = this.exactUrl
		kmmImageModelToReturn.id = this.id
		kmmImageModelToReturn.baseUrl = this.baseUrl
		kmmImageModelToReturn.fileExtension = this.fileExtension
		kmmImageModelToReturn.galleryIndex = this.galleryIndex

		return kmmImageModelToReturn
	}
}

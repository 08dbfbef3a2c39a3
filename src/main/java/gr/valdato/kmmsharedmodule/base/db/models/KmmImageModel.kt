/*
 * Stores image fields as a serializable embedded Realm object, checks whether they can locate an
 * image, and converts them to the KmmImage domain type.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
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

    fun isNotEmpty(): Boolean {
        // Non-empty name and baseUrl suffice; otherwise a non-empty exactUrl decides, so name "a",
        // baseUrl null, exactUrl "x" gives true.
        return if (!name.isNullOrEmpty() && !baseUrl.isNullOrEmpty()) true else exactUrl.isNullOrEmpty().not()
    }

    fun toKmmImage(): KmmImage {
        // Arguments are positional, so their order must match KmmImage's constructor.
        return KmmImage(name, exactUrl, id, baseUrl, fileExtension, galleryIndex)
    }
}

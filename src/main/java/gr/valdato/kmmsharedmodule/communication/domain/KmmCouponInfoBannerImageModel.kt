/*
 * Serializable wrapper around one optional checkout image, null when the field is absent.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import kotlinx.serialization.Serializable

@Serializable
data class KmmCouponInfoBannerImageModel(
    val checkoutSelectedImage: KmmImageModel? = null
)

/*
 * Holds one banner section: optional title, description, CTA and image resources with color and
 * action strings.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * All properties have defaults, so decoding tolerates absent keys.
 */
@Serializable
data class KmmSingleBannerSectionModel(
    val title: KmmResourceModel? = null,
    val titleColor: String = "",
    val description: KmmResourceModel? = null,
    val descriptionColor: String = "",
    val backgroundColor: String = "",
    val cta: KmmResourceModel? = null,
    val ctaColor: String = "",
    val action: String = "",
    val image: KmmResourceModel? = null
)

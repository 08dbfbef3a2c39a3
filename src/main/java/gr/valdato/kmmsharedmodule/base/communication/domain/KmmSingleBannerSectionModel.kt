/*
 * Holds one banner section as serializable data: optional title, description, call-to-action and
 * image resources, each text paired with a color string, plus a background color and an action
 * string.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field and yields null
 * resources or empty strings.
 */
@Serializable
data class KmmSingleBannerSectionModel(val title: KmmResourceModel? = null,
                                       val titleColor: String = "",
                                       val description: KmmResourceModel? = null,
                                       val descriptionColor: String = "",
                                       val backgroundColor: String = "",
                                       val cta: KmmResourceModel? = null,
                                       val ctaColor: String = "",
                                       val action: String = "",
                                       val image: KmmResourceModel? = null) {
    /**
     * Left empty so that extension functions can be declared on the companion.
     */
    companion object {}
}

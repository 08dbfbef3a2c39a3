/*
 * Serializable slider entry with optional top and bottom captions and a required value in cents.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmSliderItem(
    val topText: String? = null,
    val bottomText: String? = null,
    val valueInCents: Int
)

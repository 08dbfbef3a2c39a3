/*
 * Slider entry with optional texts; decoding fails unless valueInCents is present.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmSliderItem(
    val topText: String? = null,
    val bottomText: String? = null,
    val valueInCents: Int,
)

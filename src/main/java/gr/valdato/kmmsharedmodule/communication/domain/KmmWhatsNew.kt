package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * The "what's new" notice of a release: its texts and image (language-pack references), the button color
 * and the app version it is meant for on this platform.
 */
@Serializable
data class KmmWhatsNew(
    val title: KmmResourceModel? = null,
    val description: KmmResourceModel? = null,
    val image: KmmResourceModel? = null,
    val buttonColor: String? = null,
    val targetVersion: String? = null
)

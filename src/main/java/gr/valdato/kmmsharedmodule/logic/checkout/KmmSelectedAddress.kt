package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import kotlinx.serialization.Serializable

/**
 * The delivery address the user has chosen for the checkout; null in its flow means none is chosen
 * yet.
 */
@Serializable
data class KmmSelectedAddress(val address: KmmAddress)

package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.serialization.Serializable

/**
 * The kind of payment used for the user's latest order; null when it is not known.
 */
@Serializable
data class KmmMostRecentOrderPaymentOption(val paymentType: KmmPaymentTypeEnum? = null)

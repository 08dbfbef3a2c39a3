package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * A shop's order options: the order type (a KmmOrderTypeEnum value) a new order starts with.
 */
@Serializable
data class KmmShopOrderOptions(
    val defaultOrderType: String? = null
)

/*
 * Adds getters derived from the courier fields. Each read turns the status string into a
 * KmmDaasOrderStatusEnum value and compares it, so nothing is cached.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import kotlinx.serialization.Serializable

/**
 * Delivery-service information of an order as the API sends it: the delivery estimate and window
 * (date strings) and the courier's delivery status with its history.
 */
@Serializable
data class ApiDaasInformationResponse(
    val deliveryETA: String? = null,
    val deliveryDateFrom: String? = null,
    val deliveryDateTo: String? = null,
    val deliveryStatus: ApiDeliveryStatusModel? = null
) {
    /**
     * If the status or the status object is missing, getStatus receives an empty string.
     */
    val statusEnum: KmmDaasOrderStatusEnum
        get() = KmmDaasOrderStatusEnum.getStatus(deliveryStatus?.status ?: "")

    val isStarted: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.STARTED

    val isStatusShipping: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.SHIPPING

    /**
     * Delivered means the SHIPPED status; there is no separate delivered value.
     */
    val isDelivered: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.SHIPPED

    /**
     * When the courier delivered the order: the time of the SHIPPED entry in the status history, if any.
     */
    val deliveredTimestamp: Long?
        get() = deliveryStatus?.statusHistory?.firstOrNull { it.status == KmmDaasOrderStatusEnum.SHIPPED.name }?.changedAt

    /**
     * Same value as deliveredTimestamp: the first SHIPPED history entry in list order, matched by
     * exact, case-sensitive name.
     */
    val deliveredTime: Long?
        get() = deliveredTimestamp
}

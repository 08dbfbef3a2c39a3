/*
 * Embedded in an order, it stores delivery times and status. The @Ignore properties are computed
 * from the stored status on every read and are never saved.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.annotations.Ignore

/**
 * Delivery-service information of an order: the delivery estimate and window (timestamps in milliseconds) and
 * the courier's delivery status with its history.
 */
class DaasInformationModel : EmbeddedRealmObject {
    var deliveryETA: Long? = null
    var deliveryDateFrom: Long? = null
    var deliveryDateTo: Long? = null
    var deliveryStatus: DeliveryStatusModel? = null

    /**
     * A missing status is looked up as an empty string.
     */
    @Ignore
    val statusEnum: KmmDaasOrderStatusEnum
        get() = KmmDaasOrderStatusEnum.getStatus(deliveryStatus?.status ?: "")

    @Ignore
    val isStarted: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.STARTED

    @Ignore
    val isStatusShipping: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.SHIPPING

    /**
     * Delivered means the SHIPPED status, not SHIPPING.
     */
    @Ignore
    val isDelivered: Boolean
        get() = statusEnum == KmmDaasOrderStatusEnum.SHIPPED

    /**
     * When the courier delivered the order: the time of the SHIPPED entry in the status history, if any.
     */
    @Ignore
    val deliveredTimestamp: Long?
        get() = deliveryStatus?.statusHistory?.firstOrNull { it.getDeliveryStatusEnum() == KmmDaasOrderStatusEnum.SHIPPED }?.changedAt

    /**
     * Same value as deliveredTimestamp: null when no SHIPPED entry exists or that entry has no
     * changedAt.
     */
    @Ignore
    val deliveredTime: Long?
        get() = deliveredTimestamp
}

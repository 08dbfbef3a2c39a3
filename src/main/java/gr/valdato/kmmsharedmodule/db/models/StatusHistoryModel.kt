/*
 * Embedded Realm record of one status change: a stored status string and optional change time,
 * parsed into order or delivery enums on each getter call.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDaasOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import io.realm.kotlin.types.EmbeddedRealmObject

class StatusHistoryModel : EmbeddedRealmObject {
    var status: String = ""
    var changedAt: Long? = null
    /**
     * Parses the same stored string as getStatusEnum, only through the delivery status enum's
     * lookup.
     */
    fun getDeliveryStatusEnum(): KmmDaasOrderStatusEnum {
        return KmmDaasOrderStatusEnum.getStatus(status)
    }

    fun getStatusEnum(): KmmOrderStatusEnum {
        return KmmOrderStatusEnum.getStatus(status)
    }

    private var statusEnum: KmmOrderStatusEnum = KmmOrderStatusEnum.PENDING
    private var deliveryStatusEnum: KmmDaasOrderStatusEnum = KmmDaasOrderStatusEnum.UNASSIGNED
}

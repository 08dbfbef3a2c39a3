/*
 * Provides untyped read and write access to DaasInformationModel.deliveryStatus, an object-typed
 * field, through one shared mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DaasInformationModelCompanionIoRealmKotlinFieldsClosure4: MutablePropertyReference1Impl(DaasInformationModel::class.java, "deliveryStatus", "getDeliveryStatus()Lgr/valdato/kmmsharedmodule/db/models/DeliveryStatusModel;", 0) {
    override fun get(_this: Any?): Any? = (_this as DaasInformationModel).deliveryStatus
    /**
     * Null is accepted, but a value of any type other than DeliveryStatusModel throws
     * ClassCastException.
     */
    override fun set(_this: Any?, value: Any?) {
        (_this as DaasInformationModel).deliveryStatus = value as DeliveryStatusModel?
    }
}

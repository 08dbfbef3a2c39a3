/*
 * Lets code holding untyped receivers read and assign DaasInformationModel.deliveryDateFrom
 * through one shared mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DaasInformationModelCompanionIoRealmKotlinFieldsClosure2: MutablePropertyReference1Impl(DaasInformationModel::class.java, "deliveryDateFrom", "getDeliveryDateFrom()Ljava/lang/Long;", 0) {
    override fun get(_this: Any?): Any? = (_this as DaasInformationModel).deliveryDateFrom
    /**
     * Null clears the field, while any value that is not a Long throws ClassCastException.
     */
    override fun set(_this: Any?, value: Any?) {
        (_this as DaasInformationModel).deliveryDateFrom = value as Long?
    }
}

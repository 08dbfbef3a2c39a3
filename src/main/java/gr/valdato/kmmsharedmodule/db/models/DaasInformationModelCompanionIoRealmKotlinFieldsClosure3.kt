/*
 * Gives untyped get and set access to DaasInformationModel.deliveryDateTo through a single shared
 * mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DaasInformationModelCompanionIoRealmKotlinFieldsClosure3: MutablePropertyReference1Impl(DaasInformationModel::class.java, "deliveryDateTo", "getDeliveryDateTo()Ljava/lang/Long;", 0) {
    /**
     * A receiver that is not a DaasInformationModel throws ClassCastException, both here and in
     * set.
     */
    override fun get(_this: Any?): Any? = (_this as DaasInformationModel).deliveryDateTo
    override fun set(_this: Any?, value: Any?) {
        (_this as DaasInformationModel).deliveryDateTo = value as Long?
    }
}

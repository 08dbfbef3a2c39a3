/*
 * Mutable property handle for the nullable OrderModel.integratorLoyalty. set casts to
 * IntegratorLoyaltySMModel?, so null clears the field and any other type throws ClassCastException
 * at assignment.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure21 :
    MutablePropertyReference1Impl(
        OrderModel::class.java,
        "integratorLoyalty",
        "getIntegratorLoyalty()Lgr/valdato/kmmsharedmodule/db/models/IntegratorLoyaltySMModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).integratorLoyalty

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).integratorLoyalty = value as IntegratorLoyaltySMModel?
    }
}

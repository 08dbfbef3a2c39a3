/*
 * Mutable property handle for OrderModel.daasInformation. Any non-null value makes isDaas true and
 * null makes it false, which for a delivery order changes numOfProgressBars from 4 to 2.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure24 :
    MutablePropertyReference1Impl(
        OrderModel::class.java,
        "daasInformation",
        "getDaasInformation()Lgr/valdato/kmmsharedmodule/db/models/DaasInformationModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).daasInformation

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).daasInformation = value as DaasInformationModel?
    }
}

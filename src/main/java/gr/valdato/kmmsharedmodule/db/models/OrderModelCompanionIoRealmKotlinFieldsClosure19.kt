/*
 * Mutable property handle for the nullable OrderModel.userLoyaltyModel. set casts to
 * UserLoyaltyModel?, so null clears the field and any other type throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure19 :
    MutablePropertyReference1Impl(
        OrderModel::class.java,
        "userLoyaltyModel",
        "getUserLoyaltyModel()Lgr/valdato/kmmsharedmodule/db/models/UserLoyaltyModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).userLoyaltyModel

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).userLoyaltyModel = value as UserLoyaltyModel?
    }
}

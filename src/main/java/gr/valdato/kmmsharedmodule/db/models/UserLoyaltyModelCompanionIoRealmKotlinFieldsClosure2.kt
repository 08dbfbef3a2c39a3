/*
 * Property reference to UserLoyaltyModel.collectedPoints; set takes any Number and narrows it with
 * toInt, so 10.9 becomes 10 and a Long outside Int range wraps.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "collectedPoints", "getCollectedPoints()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel).collectedPoints
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel).collectedPoints = (value as Number).toInt()
    }
}

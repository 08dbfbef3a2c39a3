/*
 * Singleton accessor for UserLoyaltyModel.remainingPoints; set casts the value to Number and calls
 * toInt, so 5L stores 5, and a non-Number throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "remainingPoints", "getRemainingPoints()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel).remainingPoints
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel).remainingPoints = (value as Number).toInt()
    }
}

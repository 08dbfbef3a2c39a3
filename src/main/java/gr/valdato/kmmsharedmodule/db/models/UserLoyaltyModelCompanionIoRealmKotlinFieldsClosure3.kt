/*
 * Reads and writes UserLoyaltyModel.consumedPoints; set converts any Number via toInt, truncating
 * fractions, so 3.7 stores 3, and a null value throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "consumedPoints", "getConsumedPoints()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel).consumedPoints
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel).consumedPoints = (value as Number).toInt()
    }
}

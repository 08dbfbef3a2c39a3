/*
 * Exposes GeneralFilterModel.eligibleCouponSynergies as a mutable property reference, so generic
 * code can read or replace this RealmList of strings when given an Any? receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.eligibleCouponSynergies.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure25 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "eligibleCouponSynergies",
    "getEligibleCouponSynergies()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).eligibleCouponSynergies

    /**
     * The suppressed warning covers the erased String type argument; a null or non-list value
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).eligibleCouponSynergies = value as RealmList<String>
    }
}

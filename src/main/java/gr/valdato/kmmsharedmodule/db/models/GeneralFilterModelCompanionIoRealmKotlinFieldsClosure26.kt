/*
 * Wraps GeneralFilterModel.notEligibleCouponSynergies as a mutable property reference; the JVM
 * descriptor names a getter with no arguments returning RealmList.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.notEligibleCouponSynergies.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure26 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "notEligibleCouponSynergies",
    "getNotEligibleCouponSynergies()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * The cast throws for a null receiver or for one that is not a GeneralFilterModel.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).notEligibleCouponSynergies

    /**
     * Only the RealmList class is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).notEligibleCouponSynergies = value as RealmList<String>
    }
}

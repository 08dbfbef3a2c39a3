/*
 * Singleton that reads and replaces the overriddenByCouponSynergies list of a PromoCampaignModel
 * receiver passed as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.overriddenByCouponSynergies].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure42 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "overriddenByCouponSynergies",
    "getOverriddenByCouponSynergies()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).overriddenByCouponSynergies

    /**
     * The cast checks only that the value is a RealmList, since the String element type is erased.
     * A list of other elements is stored and fails only when an element is read. Null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).overriddenByCouponSynergies = value as RealmList<String>
    }
}

/*
 * Singleton giving untyped get and set access to the cardRelatedDetails list of a
 * PromoCampaignModel. It assigns whole lists rather than editing elements.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.cardRelatedDetails].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure37 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "cardRelatedDetails",
    "getCardRelatedDetails()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).cardRelatedDetails

    /**
     * Only the RealmList type is checked here. The element type is erased, so a list holding other
     * elements is accepted and fails only when an element is read as PromoCardRelatedDetailsModel.
     * Null is rejected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).cardRelatedDetails = value as RealmList<PromoCardRelatedDetailsModel>
    }
}

/*
 * Lets generic code read and write a LoyaltyCampaignModel's non-null integer marketplace points
 * amount through an untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel.marketPlacePointsAmount for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "marketPlacePointsAmount",
    "getMarketPlacePointsAmount()I",
    0
) {
    /**
     * The Int is returned boxed and is never null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel).marketPlacePointsAmount
    }

    /**
     * Any Number is narrowed with toInt, so 7.9 becomes 7 and a Long of 4294967297 becomes 1; null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel).marketPlacePointsAmount = (value as Number).toInt()
    }
}

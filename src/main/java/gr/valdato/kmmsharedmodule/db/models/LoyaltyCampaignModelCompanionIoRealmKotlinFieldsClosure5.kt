/*
 * Lets generic code read and write a LoyaltyCampaignModel's non-null integer marketplace points
 * rate through an untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel.marketPlacePointsRate for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "marketPlacePointsRate",
    "getMarketPlacePointsRate()I",
    0
) {
    /**
     * Returns the rate boxed as an Int, never null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel).marketPlacePointsRate
    }

    /**
     * Any Number type is accepted and narrowed, so 2.5 stores 2; null or a non-Number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel).marketPlacePointsRate = (value as Number).toInt()
    }
}

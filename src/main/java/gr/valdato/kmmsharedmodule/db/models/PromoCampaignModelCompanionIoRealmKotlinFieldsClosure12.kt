/*
 * Exposes marketPlacePointsRate of PromoCampaignModel as a mutable property reference that works
 * on an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "marketPlacePointsRate", "getMarketPlacePointsRate()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).marketPlacePointsRate
  }

  /**
   * Accepting any Number lets a Long or Double arrive here; toInt truncates, so 2L stores 2 and
   * 3.5 stores 3.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).marketPlacePointsRate = (value as Number).toInt()
  }
}

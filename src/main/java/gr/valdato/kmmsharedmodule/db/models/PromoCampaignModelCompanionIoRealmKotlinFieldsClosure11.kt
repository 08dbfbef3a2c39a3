/*
 * Exposes marketPlacePointsAmount of PromoCampaignModel as a mutable property reference that reads
 * and writes it through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "marketPlacePointsAmount", "getMarketPlacePointsAmount()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).marketPlacePointsAmount
  }

  /**
   * Any Number is narrowed with toInt, so 7.9 stores 7 and the Long 4294967297 wraps to 1.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).marketPlacePointsAmount = (value as Number).toInt()
  }
}

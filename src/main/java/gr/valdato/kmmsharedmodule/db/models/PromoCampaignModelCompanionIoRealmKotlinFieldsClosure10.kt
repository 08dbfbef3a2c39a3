/*
 * Exposes the marketPlacePoints flag of PromoCampaignModel as a mutable property reference. Its
 * signature string marks the getter as returning a JVM boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "marketPlacePoints", "getMarketPlacePoints()Z", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).marketPlacePoints
  }

  /**
   * Only a Boolean is accepted here; null or any other type throws before the field is touched.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).marketPlacePoints = value as Boolean
  }
}

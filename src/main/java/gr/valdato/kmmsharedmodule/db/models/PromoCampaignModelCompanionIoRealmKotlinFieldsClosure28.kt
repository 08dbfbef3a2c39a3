/*
 * Exposes numberOfDaysThreshold of PromoCampaignModel as a mutable property reference that reads
 * and writes it through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure28 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "numberOfDaysThreshold", "getNumberOfDaysThreshold()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).numberOfDaysThreshold
  }

  /**
   * toInt accepts any Number, so 30L stores 30 and 14.6 truncates to 14, while a Long beyond Int
   * range wraps.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).numberOfDaysThreshold = (value as Number).toInt()
  }
}

/*
 * Exposes the multiplier integer of PromoCampaignModel as a mutable property reference over an
 * untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure27 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "multiplier", "getMultiplier()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).multiplier
  }

  /**
   * Any Number is narrowed with toInt, so 3L stores 3, 2.9 stores 2, and an oversized Long wraps.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).multiplier = (value as Number).toInt()
  }
}

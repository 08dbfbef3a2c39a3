/*
 * Exposes shortDescription of PromoCampaignModel as a mutable property reference. Get and set both
 * cast the receiver first, so a receiver of any other class throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "shortDescription", "getShortDescription()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).shortDescription
  }

  /**
   * The cast rejects null because the target is a non-null String.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).shortDescription = value as String
  }
}

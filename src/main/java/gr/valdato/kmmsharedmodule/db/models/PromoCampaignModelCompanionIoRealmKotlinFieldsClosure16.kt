/*
 * Exposes longDescription of PromoCampaignModel as a mutable property reference. Both accessors
 * cast the receiver, so any other receiver type throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "longDescription", "getLongDescription()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).longDescription
  }

  /**
   * Only a non-null String passes this cast; anything else throws before assignment.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).longDescription = value as String
  }
}

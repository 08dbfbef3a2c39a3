/*
 * Exposes the type string of PromoCampaignModel as a mutable property reference that reads and
 * writes it through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "type", "getType()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).type
  }

  /**
   * A null or non-String value fails the cast, and type stays unchanged.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).type = value as String
  }
}

/*
 * Exposes the name string of PromoCampaignModel as a mutable property reference for code that has
 * only an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).name
  }

  /**
   * A null or non-String value throws at the cast, so name is left unchanged.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).name = value as String
  }
}

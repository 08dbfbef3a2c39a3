/*
 * Exposes the title string of PromoCampaignModel as a mutable property reference for code that
 * works on an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).title
  }

  /**
   * Null throws here because the cast targets a non-null String.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).title = value as String
  }
}

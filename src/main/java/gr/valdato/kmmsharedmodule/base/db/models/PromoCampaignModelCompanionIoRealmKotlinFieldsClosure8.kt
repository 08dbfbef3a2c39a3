/*
 * Singleton mutable property reference that gives untyped read and write access to the priority
 * Int of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "priority",
  "getPriority()I",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).priority

  /**
   * The value must be a boxed Int, so a Long such as 5L throws rather than narrowing to 5.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).priority = value as kotlin.Int
  }
}

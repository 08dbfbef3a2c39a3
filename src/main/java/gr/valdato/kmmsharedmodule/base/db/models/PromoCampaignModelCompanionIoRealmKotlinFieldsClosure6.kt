/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * loyaltyEvent string of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "loyaltyEvent",
  "getLoyaltyEvent()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).loyaltyEvent

  /**
   * Null or a non-String value throws on the cast, so the field can't be cleared this way.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).loyaltyEvent = value as kotlin.String
  }
}

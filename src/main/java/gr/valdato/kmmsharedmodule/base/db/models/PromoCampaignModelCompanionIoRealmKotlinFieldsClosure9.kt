/*
 * Singleton mutable property reference that gives untyped read and write access to the loyaltyType
 * string of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "loyaltyType",
  "getLoyaltyType()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).loyaltyType

  /**
   * Null or any non-String value throws on the cast, and the field is left unchanged.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).loyaltyType = value as kotlin.String
  }
}

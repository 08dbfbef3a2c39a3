/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * validForProductsInOffers flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure40 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "validForProductsInOffers",
  "getValidForProductsInOffers()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).validForProductsInOffers

  /**
   * Null or a non-Boolean value throws on the cast, and the field keeps its old value.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).validForProductsInOffers = value as kotlin.Boolean
  }
}

/*
 * Singleton mutable property reference that gives untyped read and write access to the endDate
 * Long of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "endDate",
  "getEndDate()J",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).endDate

  /**
   * The value must already be a boxed Long, so an Int such as 5 throws rather than widening to 5L.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).endDate = value as kotlin.Long
  }
}

/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * triggeredByClient flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure35 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "triggeredByClient",
  "getTriggeredByClient()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).triggeredByClient

  /**
   * Requires a non-null Boolean, and null or another type throws on the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).triggeredByClient = value as kotlin.Boolean
  }
}

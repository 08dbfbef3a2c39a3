/*
 * Singleton mutable property reference that reads and writes the nullable filter of a
 * PromoCampaignModel through untyped get and set calls.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure30 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "filter",
  "getFilter()Lgr/valdato/kmmsharedmodule/base/db/models/DiscoverFilterModel;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).filter

  /**
   * A null value is accepted, while a receiver that is not a PromoCampaignModel fails the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).filter = value as gr.valdato.kmmsharedmodule.base.db.models.DiscoverFilterModel?
  }
}

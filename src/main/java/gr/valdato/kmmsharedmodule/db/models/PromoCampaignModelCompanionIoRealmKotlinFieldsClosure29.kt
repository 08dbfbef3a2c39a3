/*
 * Exposes the filter of PromoCampaignModel, a DiscoverFilterModel reference, as a mutable property
 * reference for code that has an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure29 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "filter", "getFilter()Lgr/valdato/kmmsharedmodule/db/models/DiscoverFilterModel;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).filter
  }

  /**
   * The nullable cast allows null to clear the filter; a value of any other class throws and
   * leaves it unchanged.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).filter = value as DiscoverFilterModel?
  }
}

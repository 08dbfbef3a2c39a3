/*
 * Wraps BrandModel's promoCampaignId as a mutable property reference, so callers can read and
 * write it through untyped get and set.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure10 :
  MutablePropertyReference1Impl(
    BrandModel::class.java,
    "promoCampaignId",
    "getPromoCampaignId()Ljava/lang/String;",
    0
  ) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).promoCampaignId
  /**
   * A non-String value fails the cast.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).promoCampaignId = value as String
  }
}

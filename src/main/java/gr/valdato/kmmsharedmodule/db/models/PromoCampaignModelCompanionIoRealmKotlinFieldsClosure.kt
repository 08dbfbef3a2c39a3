/*
 * Exposes the _id string of PromoCampaignModel as a mutable property reference, so callers holding
 * only an untyped receiver can read and write it.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel)._id
  }

  /**
   * A null or non-String value throws at the cast, and _id keeps its old value.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel)._id = value as String
  }
}

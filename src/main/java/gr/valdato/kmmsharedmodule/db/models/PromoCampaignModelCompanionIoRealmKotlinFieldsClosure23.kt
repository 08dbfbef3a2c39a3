/*
 * Exposes enabledOnTimeRanges of PromoCampaignModel as a mutable property reference. The setter
 * accepts any RealmList or null and forwards it to the typed property without checking elements.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure23 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "enabledOnTimeRanges", "getEnabledOnTimeRanges()Lio/realm/kotlin/types/RealmList;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).enabledOnTimeRanges
  }

  /**
   * Only the container class is verified, so a list of the wrong element type is stored and fails
   * later when elements are used.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).enabledOnTimeRanges = unchecked(value as RealmList<*>?)
  }

  // Element type is erased at runtime; the target property decides it.
  @Suppress("UNCHECKED_CAST")
  private fun <T> unchecked(value: Any?): T = value as T
}

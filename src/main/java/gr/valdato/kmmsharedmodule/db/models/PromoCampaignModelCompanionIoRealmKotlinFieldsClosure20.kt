/*
 * Exposes the colors dictionary of PromoCampaignModel as a mutable property reference. The setter
 * confirms the value is a RealmDictionary or null and then assigns it unchecked.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmDictionary
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "colors", "getColors()Lio/realm/kotlin/types/RealmDictionary;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).colors
  }

  /**
   * Entry types are not inspected, so a mismatched dictionary is accepted here and fails only when
   * its values are later used as the declared type.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).colors = unchecked(value as RealmDictionary<*>?)
  }

  // Element type is erased at runtime; the target property decides it.
  @Suppress("UNCHECKED_CAST")
  private fun <T> unchecked(value: Any?): T = value as T
}

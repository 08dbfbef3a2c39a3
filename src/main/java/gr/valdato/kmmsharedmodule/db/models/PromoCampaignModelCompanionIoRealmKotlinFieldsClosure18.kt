/*
 * Exposes the texts dictionary of PromoCampaignModel as a mutable property reference. The setter
 * checks only that the value is a RealmDictionary or null, then hands it to the typed property.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmDictionary
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "texts", "getTexts()Lio/realm/kotlin/types/RealmDictionary;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).texts
  }

  /**
   * A dictionary with the wrong value type passes this check, and the mismatch shows up later as a
   * cast failure when its entries are used as the declared type.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).texts = unchecked(value as RealmDictionary<*>?)
  }

  // Element type is erased at runtime; the target property decides it.
  @Suppress("UNCHECKED_CAST")
  private fun <T> unchecked(value: Any?): T = value as T
}

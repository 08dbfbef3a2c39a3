/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * overriddenByCouponSynergies RealmList of the PromoCampaignModel in this package. Writes pass
 * through the file-private uncheckedRealmList helper, which casts the value to RealmList.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor string is the JVM signature of the getter, and it gives RealmList as the return
 * type.
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure43 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "overriddenByCouponSynergies",
  "getOverriddenByCouponSynergies()Lio/realm/kotlin/types/RealmList;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).overriddenByCouponSynergies

  /**
   * Null throws, because the helper casts to the non-null RealmList type, and the elements are not
   * checked.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).overriddenByCouponSynergies = uncheckedRealmList(value)
  }
}

// The element type is erased at runtime, so only the list itself is cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedRealmList(value: Any?): RealmList<T> = value as RealmList<T>

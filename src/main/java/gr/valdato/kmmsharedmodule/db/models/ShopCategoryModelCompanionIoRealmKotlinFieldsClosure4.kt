/*
 * Exposes ShopCategoryModel.enabled, a Boolean according to the Z getter signature, as a readable
 * and writable property object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.enabled].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "enabled", "getEnabled()Z", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).enabled
  }

  /**
   * Only a Boolean is accepted; null or a number such as 1 fails the cast.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).enabled = value as Boolean
  }
}

/*
 * Exposes ShopCategoryModel.isSuperCategory as a readable and writable Boolean property; its
 * getter keeps the property's own name, as Kotlin does for names starting with "is".
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.isSuperCategory].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "isSuperCategory", "isSuperCategory()Z", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).isSuperCategory
  }

  /**
   * Only a Boolean is accepted; anything else throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).isSuperCategory = value as Boolean
  }
}

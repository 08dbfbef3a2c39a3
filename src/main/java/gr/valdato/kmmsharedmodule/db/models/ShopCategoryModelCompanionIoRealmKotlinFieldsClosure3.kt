/*
 * Exposes ShopCategoryModel.categoryIndex, an Int according to its getter signature, as a readable
 * and writable property object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.categoryIndex].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "categoryIndex", "getCategoryIndex()I", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).categoryIndex
  }

  /**
   * Any Number is accepted and narrowed with toInt: a Long 4294967297 keeps its low 32 bits and
   * becomes 1, and a Double 2.9 becomes 2.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).categoryIndex = (value as Number).toInt()
  }
}

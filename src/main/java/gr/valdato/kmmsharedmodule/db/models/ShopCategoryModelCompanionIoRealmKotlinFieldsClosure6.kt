/*
 * Exposes ShopCategoryModel.parentCategoryId as a readable and writable String property through
 * one shared object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.parentCategoryId].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "parentCategoryId", "getParentCategoryId()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).parentCategoryId
  }

  /**
   * The non-null String cast means a null parent id cannot be written through this setter.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).parentCategoryId = value as String
  }
}

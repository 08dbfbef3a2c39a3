/*
 * Gives get and set access to ShopCategoryModel's _id through one shared object, the same property
 * that ShopCategoryModelCompanionIoRealmKotlinPrimaryKeyClosure also wraps.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel._id].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel)._id
  }

  /**
   * A null or non-String value fails the cast, and _id is left unchanged.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel)._id = value as String
  }
}

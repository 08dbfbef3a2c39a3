/*
 * Gives get and set access to ShopCategoryModel's _id as its primary key, reading and writing the
 * same property as ShopCategoryModelCompanionIoRealmKotlinFieldsClosure.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel._id], the primary key.
 */
internal object ShopCategoryModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel)._id
  }

  /**
   * A null or non-String value fails the cast before the key changes.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel)._id = value as String
  }
}

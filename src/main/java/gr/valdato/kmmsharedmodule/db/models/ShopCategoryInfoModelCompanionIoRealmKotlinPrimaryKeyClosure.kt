/*
 * Gives get and set access to a ShopCategoryInfoModel's String id through one shared object; a
 * receiver of any other type fails the cast with ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryInfoModel.id], the primary key.
 */
internal object ShopCategoryInfoModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
  ShopCategoryInfoModel::class.java, "id", "getId()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryInfoModel).id
  }

  /**
   * A null or non-String value fails the cast before anything is written.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryInfoModel).id = value as String
  }
}

/*
 * Exposes ShopCategoryModel.shopId as a readable and writable String property through one shared
 * object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.shopId].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "shopId", "getShopId()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).shopId
  }

  /**
   * A null or non-String value fails the cast, so shopId is never set to null here.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).shopId = value as String
  }
}

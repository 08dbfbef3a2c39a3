/*
 * Exposes ShopCategoryModel.collectionType, an Int according to its getter signature, as a
 * readable and writable property object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.collectionType].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "collectionType", "getCollectionType()I", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).collectionType
  }

  /**
   * Any Number is narrowed with toInt, so a Long 7 stores 7 and a Double 3.5 stores 3.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).collectionType = (value as Number).toInt()
  }
}

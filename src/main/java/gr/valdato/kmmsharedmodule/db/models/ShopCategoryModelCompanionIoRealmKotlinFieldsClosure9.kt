/*
 * Exposes ShopCategoryModel.supermarketGroup, an Int according to its getter signature, as a
 * readable and writable property object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.supermarketGroup].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "supermarketGroup", "getSupermarketGroup()I", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).supermarketGroup
  }

  /**
   * Any Number is narrowed with toInt, so a Short 4 stores 4 and a Long beyond Int range wraps to
   * its low 32 bits.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).supermarketGroup = (value as Number).toInt()
  }
}

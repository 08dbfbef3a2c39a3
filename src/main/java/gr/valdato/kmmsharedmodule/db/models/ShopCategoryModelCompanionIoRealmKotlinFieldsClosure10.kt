/*
 * Exposes ShopCategoryModel.subCategories as a readable and writable property object that hands
 * out and replaces the whole RealmList, not single elements.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.subCategories].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "subCategories", "getSubCategories()Lio/realm/kotlin/types/RealmList;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).subCategories
  }

  /**
   * Only the RealmList type is checked at runtime, so a list holding other elements fails only
   * when an element is later read as ShopSubCategoryModel.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).subCategories = value as RealmList<ShopSubCategoryModel>
  }
}

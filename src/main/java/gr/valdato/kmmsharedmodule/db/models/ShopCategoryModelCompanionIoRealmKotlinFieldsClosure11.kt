/*
 * Exposes ShopCategoryModel.image as a readable and writable property object whose getter
 * signature returns KmmImageModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [ShopCategoryModel.image].
 */
internal object ShopCategoryModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
  ShopCategoryModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ShopCategoryModel).image
  }

  /**
   * The nullable cast accepts null, so this setter can clear the image; any other
   * non-KmmImageModel value throws ClassCastException.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ShopCategoryModel).image = value as KmmImageModel?
  }
}

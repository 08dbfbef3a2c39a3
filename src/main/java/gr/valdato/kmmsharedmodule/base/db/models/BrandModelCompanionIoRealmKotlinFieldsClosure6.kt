/*
 * Reads and writes BrandModel's collapsedImage, typed KmmImageModel by the getter descriptor,
 * through an untyped mutable property reference; a receiver of another class throws
 * ClassCastException.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure6 :
  MutablePropertyReference1Impl(
    BrandModel::class.java,
    "collapsedImage",
    "getCollapsedImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
    0
  ) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).collapsedImage
  /**
   * Null is rejected by the non-null cast.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).collapsedImage = value as KmmImageModel
  }
}

/*
 * Reads and writes BrandModel's image, a KmmImageModel per the getter descriptor, through an
 * untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "image",
  "getImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).image
  /**
   * Set casts without conversion, so another type throws ClassCastException.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).image = value as KmmImageModel
  }
}

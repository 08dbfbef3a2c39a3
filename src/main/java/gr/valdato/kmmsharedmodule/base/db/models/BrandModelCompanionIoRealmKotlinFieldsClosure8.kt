/*
 * Reads and writes BrandModel's tagImage, a KmmImageModel per the getter descriptor, through an
 * untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "tagImage",
  "getTagImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).tagImage
  /**
   * Only KmmImageModel instances pass the cast; anything else throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).tagImage = value as KmmImageModel
  }
}

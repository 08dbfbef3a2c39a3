/*
 * Exposes BrandModel's _id as an untyped mutable property reference, named and described by its
 * JVM getter signature, with flags zero.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "_id",
  "get_id()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel)._id
  /**
   * Throws ClassCastException on a non-String value.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel)._id = value as String
  }
}

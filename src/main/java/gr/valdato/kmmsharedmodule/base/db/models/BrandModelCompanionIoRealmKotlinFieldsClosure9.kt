/*
 * Reads and writes BrandModel's textColor String through an untyped mutable property reference,
 * with get returning the stored value unchanged.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "textColor",
  "getTextColor()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).textColor
  /**
   * Null or non-String values throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).textColor = value as String
  }
}

/*
 * Reads and writes BrandModel's backgroundColor String through an untyped mutable property
 * reference; set does no parsing and stores the cast value as given.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure7 :
  MutablePropertyReference1Impl(
    BrandModel::class.java,
    "backgroundColor",
    "getBackgroundColor()Ljava/lang/String;",
    0
  ) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).backgroundColor
  /**
   * Null or non-String values throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).backgroundColor = value as String
  }
}

/*
 * Reads and writes BrandModel's Boolean promoted flag through an untyped mutable property
 * reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "promoted",
  "getPromoted()Z",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).promoted
  /**
   * Set throws on null or any non-Boolean value, including a string such as true.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).promoted = value as Boolean
  }
}

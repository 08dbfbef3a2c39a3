/*
 * Reads and writes BrandModel's Int position through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "position",
  "getPosition()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).position
  /**
   * Any Number is narrowed with toInt, so Double 3.7 is stored as 3.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).position = (value as Number).toInt()
  }
}

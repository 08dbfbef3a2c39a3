/*
 * Reads and writes BrandModel's cuisineId String through an untyped mutable property reference,
 * casting the receiver to BrandModel first.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "cuisineId",
  "getCuisineId()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).cuisineId
  /**
   * A non-String value throws instead of being converted.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).cuisineId = value as String
  }
}

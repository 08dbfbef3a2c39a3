/*
 * Gives untyped read and write access to BrandModel's Int property numberOfRecentOrders.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure11 :
  MutablePropertyReference1Impl(
    BrandModel::class.java,
    "numberOfRecentOrders",
    "getNumberOfRecentOrders()I",
    0
  ) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).numberOfRecentOrders
  /**
   * Accepts any Number and narrows it with toInt, so 2.9 becomes 2 and Long 4294967297 wraps to 1.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).numberOfRecentOrders = (value as Number).toInt()
  }
}

/*
 * Reads and writes BrandModel's name through an untyped mutable property reference whose
 * descriptor says the getter returns String.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@PublishedApi internal object BrandModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "name",
  "getName()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel).name
  /**
   * Null or non-String values make the cast throw.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as BrandModel).name = value as String
  }
}

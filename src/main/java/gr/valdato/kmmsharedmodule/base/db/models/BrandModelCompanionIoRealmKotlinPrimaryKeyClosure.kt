/*
 * Targets the same _id property and descriptor as BrandModelCompanionIoRealmKotlinFieldsClosure,
 * but is internal without @PublishedApi, so public inline code cannot reference it.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BrandModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
  BrandModel::class.java,
  "_id",
  "get_id()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as BrandModel)._id

  /**
   * Overwrites _id in place; the value must be a String.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as BrandModel)._id = value as String
  }
}

/*
 * Gives untyped get and set access to ProductModel.sticker through a receiver cast to
 * ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.sticker] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure25: MutablePropertyReference1Impl(ProductModel::class.java, "sticker", "getSticker()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).sticker }
    /**
     * A null or non-String value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).sticker = value as String}
}

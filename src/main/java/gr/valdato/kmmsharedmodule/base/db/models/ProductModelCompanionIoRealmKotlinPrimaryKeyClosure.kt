/*
 * Mutable property reference to ProductModel.id; get and set cast the receiver, and set throws
 * unless given a non-null String.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(ProductModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).id
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductModel).id = value as String }
}

/*
 * Gives untyped read and write access to a product's comments text. The superclass identifies the
 * property by its name and getter signature.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.comments]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure35 : MutablePropertyReference1Impl(
    ProductModel::class.java, "comments", "getComments()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).comments
    /**
     * A null value fails the non-null String cast rather than clearing the comments.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).comments = value as String
    }
}

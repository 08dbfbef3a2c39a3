/*
 * Reads and writes a product's imageDetails text for callers that hold the product and the new
 * value only as Any.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.imageDetails]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure40 : MutablePropertyReference1Impl(
    ProductModel::class.java, "imageDetails", "getImageDetails()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).imageDetails
    /**
     * The value must already be a String; no conversion such as toString is applied.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).imageDetails = value as String
    }
}

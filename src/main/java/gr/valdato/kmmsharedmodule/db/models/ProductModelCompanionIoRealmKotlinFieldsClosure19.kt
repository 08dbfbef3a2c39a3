/*
 * Gives untyped get and set access to the Float field ProductModel.beginPrice.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.beginPrice] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure19: MutablePropertyReference1Impl(ProductModel::class.java, "beginPrice", "getBeginPrice()F", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).beginPrice }
    /**
     * toFloat may lose precision because a Double narrows to 32 bits; a null value throws at the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).beginPrice = (value as Number).toFloat()}
}

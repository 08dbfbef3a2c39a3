/*
 * Exposes ProductModel.unitOfMeasurementBeginPrice as a mutable property reference whose
 * descriptor names a Float getter.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure59 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementBeginPrice", "getUnitOfMeasurementBeginPrice()F", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).unitOfMeasurementBeginPrice
    /**
     * Any Number is accepted and narrowed, so a Double 2.5 is stored as 2.5f and an Int 3 as 3.0f.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).unitOfMeasurementBeginPrice = (value as Number).toFloat()
    }
}

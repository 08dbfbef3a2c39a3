/*
 * Exposes ProductModel.unitOfMeasurementFinalPrice through a singleton mutable property reference,
 * keyed by name and a Float getter descriptor.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure60 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementFinalPrice", "getUnitOfMeasurementFinalPrice()F", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).unitOfMeasurementFinalPrice
    /**
     * Converting through Number lets an Int, Long or Double be stored, though a Double loses
     * precision when narrowed to Float.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).unitOfMeasurementFinalPrice = (value as Number).toFloat()
    }
}

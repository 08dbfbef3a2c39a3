/*
 * Provides a singleton mutable property reference for ProductModel.unitOfMeasurementDescription.
 * Its get casts the receiver and returns the String, while set fails on null or any value that is
 * not a String.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure62 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementDescription", "getUnitOfMeasurementDescription()Ljava/lang/String;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).unitOfMeasurementDescription
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).unitOfMeasurementDescription = value as String
    }
}

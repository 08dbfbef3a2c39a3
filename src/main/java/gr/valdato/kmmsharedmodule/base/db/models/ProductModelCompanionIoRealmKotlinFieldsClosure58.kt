/*
 * Reads and writes ProductModel.unitOfMeasurement through an untyped mutable property reference.
 * The setter casts to a non-null String, so passing null or another type throws instead of storing
 * it.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure58 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurement", "getUnitOfMeasurement()Ljava/lang/String;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).unitOfMeasurement
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).unitOfMeasurement = value as String
    }
}

/*
 * Exposes ProductModel.chargingPolicy, a String, as a mutable property reference for untyped reads
 * and writes. The setter throws when given null or a non-String value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure69 : MutablePropertyReference1Impl(ProductModel::class.java, "chargingPolicy", "getChargingPolicy()Ljava/lang/String;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).chargingPolicy
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).chargingPolicy = value as String
    }
}

/*
 * Exposes ProductModel.envFee, a nullable Int, as a mutable property reference. The setter stores
 * null as-is, but unlike the Number-based setters it rejects a Long or a Double.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure73 : MutablePropertyReference1Impl(ProductModel::class.java, "envFee", "getEnvFee()Ljava/lang/Integer;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).envFee
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).envFee = value as Int?
    }
}

package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for chargingPolicy, a non-null String read through getChargingPolicy. Renaming
 * requires updating both strings.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure56 : MutablePropertyReference1Impl(ProductModel::class.java, "chargingPolicy", "getChargingPolicy()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`chargingPolicy`
    }

    /**
     * Null or any value that is not a String throws before
     * assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`chargingPolicy` = value as String
    }
}

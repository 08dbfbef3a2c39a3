package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for unitOfMeasurement, a nullable String reached through getUnitOfMeasurement. A
 * rename must update both strings.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure44 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurement", "getUnitOfMeasurement()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`unitOfMeasurement`
    }

    /**
     * The value may be null. Anything other than a String or null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`unitOfMeasurement` = value as String?
    }
}

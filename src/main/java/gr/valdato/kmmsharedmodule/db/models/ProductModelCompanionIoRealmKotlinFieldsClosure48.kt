package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for unitOfMeasurementDescription. This is separate from stepToUomDescription, with its
 * own getter descriptor string.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure48 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementDescription", "getUnitOfMeasurementDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`unitOfMeasurementDescription`
    }

    /**
     * The nullable String cast means null clears the description, while any wrong type throws on
     * assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`unitOfMeasurementDescription` = value as String?
    }
}

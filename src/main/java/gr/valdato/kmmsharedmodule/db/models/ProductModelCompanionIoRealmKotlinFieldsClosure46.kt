package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for unitOfMeasurementFinalPrice, a Float that pairs with the begin-price reference but
 * has its own getter descriptor.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure46 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementFinalPrice", "getUnitOfMeasurementFinalPrice()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`unitOfMeasurementFinalPrice`
    }

    /**
     * Only a boxed Float passes the cast. Null or a Double value throws instead of converting.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`unitOfMeasurementFinalPrice` = value as Float
    }
}

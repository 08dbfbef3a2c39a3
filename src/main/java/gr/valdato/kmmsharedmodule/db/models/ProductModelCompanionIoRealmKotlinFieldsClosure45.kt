package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for unitOfMeasurementBeginPrice. The descriptor "F" means a float, so Double inputs
 * will not be accepted.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure45 : MutablePropertyReference1Impl(ProductModel::class.java, "unitOfMeasurementBeginPrice", "getUnitOfMeasurementBeginPrice()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`unitOfMeasurementBeginPrice`
    }

    /**
     * A boxed Double such as 1.5 throws here, so convert it with toFloat() first.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`unitOfMeasurementBeginPrice` = value as Float
    }
}

/*
 * Reads and writes the nullable ProductModel.envFee through one property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure60 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "envFee",
    "getEnvFee()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).envFee

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).envFee = value as Int?
    }
}

/*
 * Reads and writes the String ProductModel.type through one property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).type

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).type = value as String
    }
}

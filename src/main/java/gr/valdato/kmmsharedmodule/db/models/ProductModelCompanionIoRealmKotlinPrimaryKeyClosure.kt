/*
 * Gives untyped get and set access to the String ProductModel.id through one property-reference
 * object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).id = value as String
    }
}

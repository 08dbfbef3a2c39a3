/*
 * Exposes ProductModel.boxEventType, a nullable String, as a mutable property reference. Its set
 * accepts null, but any value that is not a String throws on the cast.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure34 : MutablePropertyReference1Impl(ProductModel::class.java, "boxEventType", "getBoxEventType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`boxEventType`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`boxEventType` = value as String?
    }
}

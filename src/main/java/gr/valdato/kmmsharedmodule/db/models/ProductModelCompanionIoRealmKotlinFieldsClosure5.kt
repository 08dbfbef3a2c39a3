package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for name, read through getName(). The name string here must equal the property name.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(ProductModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`name`
    }

    /**
     * Null or any value that is not a String throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`name` = value as kotlin.String
    }
}

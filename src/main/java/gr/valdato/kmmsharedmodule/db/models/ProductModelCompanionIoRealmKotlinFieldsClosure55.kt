package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for isWeighed. The is-prefixed property keeps its name as the getter name, giving
 * isWeighed()Z.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure55 : MutablePropertyReference1Impl(ProductModel::class.java, "isWeighed", "isWeighed()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`isWeighed`
    }

    /**
     * A non-null Boolean cast: passing null fails with an exception.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`isWeighed` = value as Boolean
    }
}

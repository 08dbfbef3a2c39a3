/*
 * Wraps ChainModel.chainKey as a singleton mutable property reference with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure3` :
    MutablePropertyReference1Impl(ChainModel::class.java, "chainKey", "getChainKey()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel).chainKey

    /**
     * The cast to a non-null String means chainKey cannot be cleared here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel).chainKey = value as String
    }
}

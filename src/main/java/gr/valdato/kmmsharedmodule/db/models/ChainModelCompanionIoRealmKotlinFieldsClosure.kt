/*
 * Wraps ChainModel._id, whose JVM getter is get_id, as an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure` :
    MutablePropertyReference1Impl(ChainModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel)._id

    /**
     * Only a non-null String passes, and any other value throws before _id changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel)._id = value as String
    }
}

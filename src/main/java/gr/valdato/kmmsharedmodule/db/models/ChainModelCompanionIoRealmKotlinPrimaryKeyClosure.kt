/*
 * Accesses ChainModel._id the same way as the fields object for _id, but through a separate
 * singleton reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinPrimaryKeyClosure` :
    MutablePropertyReference1Impl(ChainModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel)._id

    /**
     * A null or non-String value throws before _id is replaced.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel)._id = value as String
    }
}

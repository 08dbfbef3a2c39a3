/*
 * Wraps ChainModel.name for reads and writes by callers that hold the receiver and the value as
 * Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure2` :
    MutablePropertyReference1Impl(ChainModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel).name

    /**
     * A null or non-String value throws and leaves name unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel).name = value as String
    }
}

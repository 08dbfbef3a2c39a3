/*
 * Wraps ChainModel.position, an Int, with a setter that accepts any Number.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure6` :
    MutablePropertyReference1Impl(ChainModel::class.java, "position", "getPosition()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel).position

    /**
     * The value is narrowed with toInt, so 2L stores 2 and 2.8 stores 2. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel).position = (value as Number).toInt()
    }
}

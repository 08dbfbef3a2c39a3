/*
 * A singleton mutable property reference that reads and writes a TasteModel's integer position.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TasteModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    TasteModel::class.java,
    "position",
    "getPosition()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TasteModel).position
    /**
     * Any Number is accepted and narrowed with toInt, so 3.9 stores 3 and a Long beyond Int range
     * wraps.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TasteModel).position = (value as Number).toInt()
    }
}

/*
 * A singleton mutable property reference that reads and writes a TasteModel's isHiddenFromFilters
 * flag.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TasteModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    TasteModel::class.java,
    "isHiddenFromFilters",
    "isHiddenFromFilters()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TasteModel).isHiddenFromFilters
    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TasteModel).isHiddenFromFilters = value as Boolean
    }
}

/*
 * Exposes QuickFilterModel's shopsLimit Int as a singleton mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "shopsLimit", "getShopsLimit()I", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).shopsLimit
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 4294967297L stores 1 and 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).shopsLimit = (value as Number).toInt()
    }
}

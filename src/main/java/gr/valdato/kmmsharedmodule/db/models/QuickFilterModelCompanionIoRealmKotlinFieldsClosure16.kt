/*
 * Exposes QuickFilterModel's mainViewPosition Int as a singleton mutable property reference whose
 * get returns the boxed Int.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "mainViewPosition", "getMainViewPosition()I", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).mainViewPosition
    }

    /**
     * toInt narrows wider Numbers, so 3L stores 3 and 3.7 stores 3; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).mainViewPosition = (value as Number).toInt()
    }
}

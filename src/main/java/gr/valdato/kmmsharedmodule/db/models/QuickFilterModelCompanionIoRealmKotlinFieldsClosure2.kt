/*
 * Exposes QuickFilterModel's title String as a singleton mutable property reference; each call
 * casts its untyped receiver to QuickFilterModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).title
    }

    /**
     * Non-String or null values throw before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).title = value as String
    }
}

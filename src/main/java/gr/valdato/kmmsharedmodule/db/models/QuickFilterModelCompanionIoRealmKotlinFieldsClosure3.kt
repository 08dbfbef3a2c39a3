/*
 * Exposes QuickFilterModel's slug String as a singleton mutable property reference with untyped
 * get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "slug", "getSlug()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).slug
    }

    /**
     * Only a non-null String passes the cast; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).slug = value as String
    }
}

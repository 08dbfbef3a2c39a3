/*
 * Wraps QuickFilterModel.slug as a mutable property reference. get reads the slug, and set stores
 * a String. Null or any other type throws at the cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "slug", "getSlug()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).slug
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).slug = value as String }
}

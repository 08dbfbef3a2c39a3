/*
 * Gives a second singleton mutable property reference for QuickFilterModel's id, with the same
 * name, getter signature and casting get and set as
 * QuickFilterModelCompanionIoRealmKotlinFieldsClosure.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to the primary key field of QuickFilterModel
internal object QuickFilterModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "id", "getId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).id
    }

    /**
     * A null or non-String key throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).id = value as String
    }
}

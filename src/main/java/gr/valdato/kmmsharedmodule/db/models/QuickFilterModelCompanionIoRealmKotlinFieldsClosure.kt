/*
 * Exposes QuickFilterModel's id as a singleton mutable property reference, built from the owner
 * class, the property name and the JVM getter signature.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "id", "getId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).id
    }

    /**
     * A null value or a non-String throws at the cast, before id changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).id = value as String
    }
}

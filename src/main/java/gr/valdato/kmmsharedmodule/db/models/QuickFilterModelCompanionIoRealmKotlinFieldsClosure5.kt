/*
 * Exposes QuickFilterModel's type String as a singleton mutable property reference with casting
 * get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "type", "getType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).type
    }

    /**
     * A null or non-String value throws before type changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).type = value as String
    }
}

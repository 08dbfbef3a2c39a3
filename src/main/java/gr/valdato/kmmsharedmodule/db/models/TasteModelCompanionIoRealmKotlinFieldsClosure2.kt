/*
 * A singleton mutable property reference that reads and writes the name of any TasteModel passed
 * as its receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TasteModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    TasteModel::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TasteModel).name
    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TasteModel).name = value as String
    }
}

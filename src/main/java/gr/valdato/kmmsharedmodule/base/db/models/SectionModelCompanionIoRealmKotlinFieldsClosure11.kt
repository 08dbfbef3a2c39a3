package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.type; a null value clears the field, and any non-String value
 * throws ClassCastException.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).type
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).type = value as String?
    }
}

package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.type; the field is non-null, so a null or non-String
 * value throws.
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
        (receiver as SectionModel).type = value as String
    }
}

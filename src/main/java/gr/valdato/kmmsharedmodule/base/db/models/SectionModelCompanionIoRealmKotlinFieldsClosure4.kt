package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.subtitle; the field is non-null, so a null or non-String
 * value throws.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "subtitle",
    "getSubtitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).subtitle
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).subtitle = value as String
    }
}

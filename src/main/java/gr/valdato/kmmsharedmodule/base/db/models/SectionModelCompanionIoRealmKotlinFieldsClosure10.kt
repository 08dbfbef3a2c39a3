package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.sortingMethod; the field is non-null, so a null or non-String
 * value throws.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "sortingMethod",
    "getSortingMethod()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).sortingMethod
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).sortingMethod = value as String
    }
}

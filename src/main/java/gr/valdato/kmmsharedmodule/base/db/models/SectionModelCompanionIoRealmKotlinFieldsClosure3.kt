package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.slug; the field is non-null, so a null or non-String
 * value throws.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "slug",
    "getSlug()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).slug
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).slug = value as String
    }
}

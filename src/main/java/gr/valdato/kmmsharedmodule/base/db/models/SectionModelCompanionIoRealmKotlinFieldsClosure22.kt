package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.shopViewType; the field is non-null, so a null or non-String
 * value throws.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure22 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "shopViewType",
    "getShopViewType()Ljava/lang/String;",
    0
) {
    override fun get(
        receiver: Any,
    ): Any? {
        return (receiver as SectionModel).shopViewType
    }

    override fun set(
        receiver: Any,
        value: Any?,
    ) {
        (receiver as SectionModel).shopViewType = value as String
    }
}

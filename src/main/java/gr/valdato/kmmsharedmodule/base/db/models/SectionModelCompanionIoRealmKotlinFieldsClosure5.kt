package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.buttonTitle; the field is non-null, so a null or non-String
 * value throws.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "buttonTitle",
    "getButtonTitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).buttonTitle
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).buttonTitle = value as String
    }
}

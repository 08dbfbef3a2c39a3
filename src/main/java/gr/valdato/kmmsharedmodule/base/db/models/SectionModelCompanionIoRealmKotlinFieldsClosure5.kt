package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to SectionModel.buttonTitle; a null value clears it, and any non-String value
 * throws ClassCastException.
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
        (receiver as SectionModel).buttonTitle = value as String?
    }
}

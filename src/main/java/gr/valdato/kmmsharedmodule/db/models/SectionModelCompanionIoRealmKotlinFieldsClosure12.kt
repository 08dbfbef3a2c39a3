package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::businessVertical for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    SectionModel::class.java, "businessVertical", "getBusinessVertical()Ljava/lang/String;", 0
) {
    /**
     * Returns the raw string that getBusinessVerticalForSectionOrNull matches against enum names.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).businessVertical
    }

    /**
     * A null value clears businessVertical, because it is cast to a nullable String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).businessVertical = value as String?
    }
}

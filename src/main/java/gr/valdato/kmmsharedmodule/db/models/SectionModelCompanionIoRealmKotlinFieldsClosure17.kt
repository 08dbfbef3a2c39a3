/*
 * Lets Realm get and set the generalFilterModel link of a SectionModel through a property
 * reference that casts the untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::generalFilterModel for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(
    SectionModel::class.java, "generalFilterModel",
    "getGeneralFilterModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralFilterModel;", 0
) {
    /**
     * The receiver must be a SectionModel; anything else, including null, throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).generalFilterModel
    }

    /**
     * The nullable cast lets null clear the link, while a value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).generalFilterModel = value as GeneralFilterModel?
    }
}

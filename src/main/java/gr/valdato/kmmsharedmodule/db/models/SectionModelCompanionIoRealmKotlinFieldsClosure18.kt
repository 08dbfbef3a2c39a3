/*
 * Lets Realm read and write the generalSortingModel link of a SectionModel through a property
 * reference that casts its Any arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::generalSortingModel for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(
    SectionModel::class.java, "generalSortingModel",
    "getGeneralSortingModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralSortingModel;", 0
) {
    /**
     * The receiver must be a SectionModel; null or another type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).generalSortingModel
    }

    /**
     * Casting to a nullable GeneralSortingModel lets null remove the link, and a wrong type
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).generalSortingModel = value as GeneralSortingModel?
    }
}

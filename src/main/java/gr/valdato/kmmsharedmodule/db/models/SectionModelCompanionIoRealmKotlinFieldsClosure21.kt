/*
 * Gives Realm get and set access to the filter link of a SectionModel, which holds a
 * DiscoverFilterModel, through cast-based property reference calls.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::filter for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(
    SectionModel::class.java, "filter", "getFilter()Lgr/valdato/kmmsharedmodule/db/models/DiscoverFilterModel;", 0
) {
    /**
     * Throws unless the receiver is a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).filter
    }

    /**
     * The nullable cast lets null clear filter. A value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).filter = value as DiscoverFilterModel?
    }
}

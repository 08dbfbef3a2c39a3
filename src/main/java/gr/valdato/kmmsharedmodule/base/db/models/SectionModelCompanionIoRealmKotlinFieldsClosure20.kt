/*
 * Wraps SectionModel.filter, typed DiscoverFilterModel, in a mutable property reference read and
 * written through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "filter",
    "getFilter()Lgr/valdato/kmmsharedmodule/base/db/models/DiscoverFilterModel;",
    0
) {
    override fun get(
        receiver: Any,
    ): Any? {
        return (receiver as SectionModel).filter
    }

    /**
     * The nullable cast lets null clear the filter, while a value of any other type throws
     * ClassCastException.
     */
    override fun set(
        receiver: Any,
        value: Any?,
    ) {
        (receiver as SectionModel).filter = value as DiscoverFilterModel?
    }
}

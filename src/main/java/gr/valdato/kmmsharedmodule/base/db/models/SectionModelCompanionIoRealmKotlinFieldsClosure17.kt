/*
 * Wraps SectionModel.generalSortingModel in a mutable property reference that reads and writes it
 * through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "generalSortingModel",
    "getGeneralSortingModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralSortingModel;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).generalSortingModel
    }

    /**
     * The nullable cast lets null clear the field, while a value of any other type throws
     * ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).generalSortingModel = value as GeneralSortingModel?
    }
}

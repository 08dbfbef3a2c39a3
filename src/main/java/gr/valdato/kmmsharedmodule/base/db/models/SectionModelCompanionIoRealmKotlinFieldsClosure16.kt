/*
 * Wraps SectionModel.generalFilterModel in a mutable property reference that reads and writes it
 * through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "generalFilterModel",
    "getGeneralFilterModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralFilterModel;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).generalFilterModel
    }

    /**
     * The nullable cast lets null clear the field, while a value of any other type throws
     * ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).generalFilterModel = value as GeneralFilterModel?
    }
}

/*
 * Wraps SectionModel.generalActionModel in a mutable property reference that reads and writes it
 * through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "generalActionModel",
    "getGeneralActionModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralActionModel;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).generalActionModel
    }

    /**
     * The nullable cast lets null clear the field, while a value of any other type throws
     * ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).generalActionModel = value as GeneralActionModel?
    }
}

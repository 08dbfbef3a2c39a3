/*
 * Exposes QuickFilterModel's generalActionModel, a GeneralActionModel, as a singleton mutable
 * property reference that gives untyped get and set access by casting.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "generalActionModel",
    "getGeneralActionModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralActionModel;", 0
) {
    /**
     * Throws ClassCastException when the receiver is not a QuickFilterModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).generalActionModel
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).generalActionModel = value as GeneralActionModel
    }
}

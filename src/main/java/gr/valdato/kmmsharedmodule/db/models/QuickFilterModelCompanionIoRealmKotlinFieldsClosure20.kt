/*
 * Exposes QuickFilterModel's generalSortingModel, typed GeneralSortingModel, as a singleton
 * mutable property reference whose get and set cast the receiver and value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "generalSortingModel",
    "getGeneralSortingModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralSortingModel;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).generalSortingModel
    }

    /**
     * The cast rejects null and any value that is not a GeneralSortingModel with an exception.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).generalSortingModel = value as GeneralSortingModel
    }
}

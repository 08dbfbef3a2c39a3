/*
 * Wraps QuickFilterModel.generalSortingModel as a mutable property reference. get returns the
 * nested GeneralSortingModel. set requires a non-null value of that type, otherwise the cast
 * throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "generalSortingModel", "getGeneralSortingModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralSortingModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).generalSortingModel
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).generalSortingModel = value as GeneralSortingModel }
}

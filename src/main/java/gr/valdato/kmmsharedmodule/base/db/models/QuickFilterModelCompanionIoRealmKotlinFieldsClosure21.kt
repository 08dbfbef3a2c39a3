/*
 * Wraps QuickFilterModel.generalActionModel as a mutable property reference. get returns the
 * nested GeneralActionModel. set requires a non-null value of that type, otherwise the cast
 * throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "generalActionModel", "getGeneralActionModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralActionModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).generalActionModel
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).generalActionModel = value as GeneralActionModel }
}

/*
 * Wraps QuickFilterModel.generalFilterModel as a mutable property reference. get reads the nested
 * GeneralFilterModel. set casts to that non-null type, so null or any other object throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "generalFilterModel", "getGeneralFilterModel()Lgr/valdato/kmmsharedmodule/base/db/models/GeneralFilterModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).generalFilterModel
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).generalFilterModel = value as GeneralFilterModel }
}

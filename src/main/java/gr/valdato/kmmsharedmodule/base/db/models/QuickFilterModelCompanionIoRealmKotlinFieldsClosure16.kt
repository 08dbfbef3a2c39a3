/*
 * Wraps QuickFilterModel.mainViewPosition as a mutable property reference. set narrows any Number
 * with toInt, so a Long beyond Int range wraps: 4294967297L stores 1.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure16 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "mainViewPosition", "getMainViewPosition()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).mainViewPosition
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).mainViewPosition = (value as Number).toInt() }
}

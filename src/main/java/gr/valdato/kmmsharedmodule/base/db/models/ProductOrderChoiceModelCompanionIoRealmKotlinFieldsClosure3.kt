/*
 * Reads and writes ProductOrderChoiceModel.disableSelections, a RealmList of String, by casting
 * the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "disableSelections", "getDisableSelections()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).disableSelections
    /**
     * The cast checks the list class only; element types are erased, so mismatched items show up
     * when they are read, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).disableSelections = value as RealmList<String> }
}

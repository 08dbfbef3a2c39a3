/*
 * Reads and writes ProductOrderChoiceModel.tastes, a RealmList of String, by casting the receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "tastes", "getTastes()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).tastes
    /**
     * Only the list class is checked; a RealmList holding items that are not Strings passes this
     * erased cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).tastes = value as RealmList<String> }
}

/*
 * Exposes the nullable tastes list of ProductOrderChoiceModel as a singleton mutable property
 * reference, casting untyped arguments in get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "tastes", "getTastes()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).tastes
    /**
     * Null is stored as is, and only the RealmList type is checked at runtime, not its elements,
     * hence the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).tastes = value as RealmList<ProductOrderChoiceTasteModel>?
    }
}

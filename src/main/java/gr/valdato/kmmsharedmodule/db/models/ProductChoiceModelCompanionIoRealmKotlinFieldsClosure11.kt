/*
 * Exposes ProductChoiceModel.tastes as a mutable property reference whose get and set take the
 * receiver and value as Any? and cast them before use.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "tastes", "getTastes()Lio/realm/kotlin/types/RealmList;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).tastes
    
    /**
     * Only the RealmList type is checked at the cast, so null throws, while a list holding another
     * element type is assigned without any complaint.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).tastes = uncheckedCast(value as RealmList<*>)
    }

    // The element type is erased at runtime; only the RealmList type itself is checked.
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}

/*
 * Exposes ProductChoiceModel.disableSelections as a mutable property reference, where set assigns
 * a whole new list to the property rather than editing its elements.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "disableSelections", "getDisableSelections()Lio/realm/kotlin/types/RealmList;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).disableSelections
    
    /**
     * A null value throws at the RealmList cast, and the elements are not checked, so a list of
     * another element type is assigned unchanged.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).disableSelections = uncheckedCast(value as RealmList<*>)
    }

    // The element type is erased at runtime; only the RealmList type itself is checked.
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}

/*
 * Mutable property reference to the RealmList property optionsSelected of
 * ProductOrderSelectionModel, which uses the same element type as choices.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(
        ProductOrderSelectionModel::class.java,
        "optionsSelected",
        "getOptionsSelected()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).optionsSelected

    /**
     * Only the RealmList type is checked at runtime, not its elements, so mismatched elements
     * surface only when read. A null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).optionsSelected = value as RealmList<ProductOrderChoiceModel>
    }
}

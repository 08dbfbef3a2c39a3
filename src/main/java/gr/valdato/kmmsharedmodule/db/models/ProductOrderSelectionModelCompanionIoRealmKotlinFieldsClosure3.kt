/*
 * Mutable property reference to the RealmList property choices of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure3 :
    MutablePropertyReference1Impl(
        ProductOrderSelectionModel::class.java,
        "choices",
        "getChoices()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).choices

    /**
     * Only the RealmList type is checked at runtime, not ProductOrderChoiceModel elements, so
     * mismatched elements surface later when read. A null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).choices = value as RealmList<ProductOrderChoiceModel>
    }
}

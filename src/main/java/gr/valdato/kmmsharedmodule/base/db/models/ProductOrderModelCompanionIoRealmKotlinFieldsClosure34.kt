/*
 * Mutable property reference to the RealmList property selections of ProductOrderModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure34 :
    MutablePropertyReference1Impl(
        ProductOrderModel::class.java,
        "selections",
        "getSelections()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).selections

    /**
     * The cast checks only that value is a RealmList, not its element type, so wrong elements fail
     * only later when read. A null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).selections = value as RealmList<ProductOrderSelectionModel>
    }
}

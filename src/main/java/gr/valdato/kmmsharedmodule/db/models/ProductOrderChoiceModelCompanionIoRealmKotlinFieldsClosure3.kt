package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to "disableSelections", a RealmList of String.
 */
internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "disableSelections",
    "getDisableSelections()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).disableSelections
    /**
     * Erasure means only the RealmList type is checked; String elements are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).disableSelections = value as RealmList<String>
    }
}

/*
 * Singleton reference that reads and writes the disableSelections list on a CartChoiceModel
 * through untyped get and set, casting the receiver at each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.disableSelections]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "disableSelections",
    "getDisableSelections()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).disableSelections
    }

    /**
     * The element type is erased at runtime, so only RealmList itself is checked and the String
     * elements are not; a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).disableSelections = value as RealmList<String>
    }
}

/*
 * Exposes QuickFilterModel's tasteIds, a RealmList of Strings, as a singleton mutable property
 * reference with casting get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "tasteIds", "getTasteIds()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).tasteIds
    }

    /**
     * Only the RealmList type is checked; String elements go unchecked because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).tasteIds = value as RealmList<kotlin.String>
    }
}

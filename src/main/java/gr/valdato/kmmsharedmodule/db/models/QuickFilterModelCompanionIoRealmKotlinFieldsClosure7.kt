/*
 * Exposes QuickFilterModel's offerTypes, a RealmList of Strings, as a singleton mutable property
 * reference whose get and set cast the receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "offerTypes", "getOfferTypes()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).offerTypes
    }

    /**
     * The element type is erased, so only the RealmList is verified, not that each entry is a
     * String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).offerTypes = value as RealmList<kotlin.String>
    }
}

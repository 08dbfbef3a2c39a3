/*
 * Wraps GeneralFilterModel.offerKinds, a RealmList of strings, as a mutable property reference
 * that works with an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.offerKinds.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "offerKinds",
    "getOfferKinds()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * A receiver that is null or of another type throws at the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).offerKinds

    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).offerKinds = value as RealmList<String>
    }
}

/*
 * Provides reflective get and set for GeneralFilterModel.eligiblePostalCodes, a RealmList of
 * strings, through a mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.eligiblePostalCodes.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure27 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "eligiblePostalCodes",
    "getEligiblePostalCodes()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).eligiblePostalCodes

    /**
     * Generic erasure lets a RealmList with non-String elements through this cast, but a null
     * value does not pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).eligiblePostalCodes = value as RealmList<String>
    }
}

/*
 * Wraps GeneralFilterModel.notEligiblePostalCodes as a mutable property reference whose accessors
 * cast an untyped receiver to the model and throw on any other type.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.notEligiblePostalCodes.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure28 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "notEligiblePostalCodes",
    "getNotEligiblePostalCodes()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).notEligiblePostalCodes

    /**
     * The String type argument is erased, so only the RealmList class is checked; null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).notEligiblePostalCodes = value as RealmList<String>
    }
}

/*
 * Exposes GeneralFilterModel.chains as a mutable property reference whose accessors cast the
 * untyped receiver to the model before touching the property.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.chains.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "chains",
    "getChains()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).chains

    /**
     * Only the RealmList class survives erasure for this check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).chains = value as RealmList<String>
    }
}

package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.enabledOnWeekDays.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "enabledOnWeekDays",
    "getEnabledOnWeekDays()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * Returns the list the model holds, so mutations through the result land on that model's
     * enabledOnWeekDays.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).enabledOnWeekDays

    /**
     * Generic erasure means only RealmList is verified; String elements are not checked
     * here, and null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).enabledOnWeekDays = value as RealmList<String>
    }
}

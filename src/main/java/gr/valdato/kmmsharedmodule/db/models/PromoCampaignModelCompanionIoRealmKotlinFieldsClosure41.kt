package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.enabledOnWeekDaysRaw].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure41 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "enabledOnWeekDaysRaw",
    "getEnabledOnWeekDaysRaw()Lio/realm/kotlin/types/RealmList;", 0
) {
    /**
     * Returns the list held by the model itself, typed only as Any for the reference API.
     */
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).enabledOnWeekDaysRaw

    /**
     * String elements are erased at runtime, so a RealmList of another element type passes this cast
     * and fails only when an element is read as String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).enabledOnWeekDaysRaw = value as RealmList<String>
    }
}

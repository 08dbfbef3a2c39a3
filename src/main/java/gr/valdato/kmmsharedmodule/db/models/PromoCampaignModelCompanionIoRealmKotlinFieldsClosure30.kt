/*
 * Singleton that reads and writes campaignModal on whatever PromoCampaignModel it is handed as an
 * untyped receiver. It keeps no state, so one instance serves every object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.campaignModal].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure30 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "campaignModal",
    "getCampaignModal()Lgr/valdato/kmmsharedmodule/db/models/CampaignModalModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).campaignModal

    /**
     * A null value is stored and clears the reference, because the cast targets the nullable
     * CampaignModalModel type; a value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).campaignModal = value as CampaignModalModel?
    }
}

package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

/**
 * This function returns a negative result if campaign `first` is more beneficial than campaign `second`,
 * or a positive result otherwise
 */
internal object ShopModelHelperGetMostBeneficialCampaignClosure : (PromoCampaignModel, PromoCampaignModel) -> Int {
    /**
     * Ranks first by higher multiplier, then by higher priority. A full tie returns 1 rather than
     * 0, so equal campaigns never compare as equal.
     */
    override fun invoke(first: PromoCampaignModel, second: PromoCampaignModel): Int {
        if (first.multiplier > second.multiplier) {
            return -1
        }
        if(first.multiplier < second.multiplier) {
            return 1
        }
        if (first.priority > second.priority) {
            return -1
        }
        if (first.priority < second.priority) {
            return 1
        }
        // On tie return 1 so the current object will be lower in the sorting
        return 1
    }
}

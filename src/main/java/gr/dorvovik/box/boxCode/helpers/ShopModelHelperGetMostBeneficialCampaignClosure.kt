package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

/**
 * This function returns a negative result if campaign `p1` is more beneficial than campaign `p2`,
 * or a positive result otherwise
 */
internal object ShopModelHelperGetMostBeneficialCampaignClosure : (PromoCampaignModel, PromoCampaignModel) -> Int {
    /**
     * Ranks first by higher multiplier, then by higher priority. A full tie returns 1 rather than
     * 0, so equal campaigns never compare as equal.
     */
    override fun invoke(p1: PromoCampaignModel, p2: PromoCampaignModel): Int {
        if (p1.multiplier > p2.multiplier) {
            return -1
        }
        if(p1.multiplier < p2.multiplier) {
            return 1
        }
        if (p1.priority > p2.priority) {
            return -1
        }
        if (p1.priority < p2.priority) {
            return 1
        }
        // On tie return 1 so the current object will be lower in the sorting
        return 1
    }
}

/*
 * Keeps promo campaigns in a process-wide cache held by the companion object. The cache is filled
 * lazily from PromoCampaignsDatabase when it is empty. Lookups by name, id or campaign type read
 * through getCampaigns, and most of them also require isEnabled. getRemoteCampaigns or
 * updateCampaigns refresh the cache and stamp lastUpdateTimestamp. A separate coupon-synergy map
 * is stored and handed back as given.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.dataLayer.databases.PromoCampaignsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForUser
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabledToday
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.mapOnSuccess
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import org.joda.time.DateTime

class PromoCampaignsRepository : Repository() {
    companion object {
        /**
         * Epoch milliseconds of the last successful remote fetch or manual update. The value 0
         * means neither has happened in this process.
         */
        var lastUpdateTimestamp: Long = 0
        private var _campaigns: ArrayList<PromoCampaignModel> =
            ArrayList()
        var couponsCampaignsWithSynergyHashMap = HashMap<String, KmmCouponSynergies>()
            private set

        private fun getCampaignByName(name: String): PromoCampaignModel? {
            return getCampaigns().firstOrNull { it.name == name }
        }

        fun clear() {
            // The timestamp is left unchanged. The next getCampaigns call rereads the database
            // because the cache is now empty.
            _campaigns.clear()
        }

        fun getBoxOfferCampaigns(): ArrayList<PromoCampaignModel> = getCampaigns().filter { it.type == KmmPromoCampaignType.BOX_OFFER.nameText && it.isEnabled() }.toArrayList()
        fun getCampaign(name: String?, lastUserOrder: String? = null): PromoCampaignModel? {
            name ?: return null
            val campaign = getCampaignByName(name)
            // With no last order, the no-argument isEnabled check decides. Otherwise
            // isEnabled(lastUserOrder) decides. An unknown name gives null in every branch.
            if (lastUserOrder == null && campaign?.isEnabled() == true) {
                return campaign
            } else if (campaign?.isEnabled(lastUserOrder) == true) {
                return campaign
            }
            return null
        }
        fun getCampaignEnabledToday(name: String?): PromoCampaignModel? {
            name ?: return null
            val campaign = getCampaignByName(name)
            // Both checks must pass: the campaign must be enabled today and eligible for the user.
            // A name missing from the cache gives null.
            if (campaign?.isEnabledToday() == true && campaign.isEligibleForUser()) {
                return campaign
            }
            return null
        }

        fun getCampaignWithId(id: String): PromoCampaignModel? {
            return getCampaigns().firstOrNull { it._id == id && it.isEnabled() }
        }
        // Loads from the local database when the in-memory cache is empty
        fun getCampaigns(): ArrayList<PromoCampaignModel> {
            // An empty cache triggers a database read. If the database also returns nothing, every
            // call reads it again.
            if (_campaigns.isEmpty()) {
                _campaigns = PromoCampaignsDatabase.getAllCampaigns()
            }
            return _campaigns.toArrayList()
        }
        fun getCampaignsOverriddenByCouponSynergiesHashMap(): HashMap<String, KmmCouponSynergies> = couponsCampaignsWithSynergyHashMap
        /**
         * Results are ordered highest priority first, so index 0 is the top-priority first-order
         * campaign.
         */
        fun getFirstOrderPromoCampaign(): ArrayList<PromoCampaignModel> = getCampaigns().filter { it.type == KmmPromoCampaignType.FIRST_ORDER_PROMO.nameText && it.isEnabled() }.sortedByDescending { it.priority }.toArrayList()
        fun getProductCampaigns(): ArrayList<PromoCampaignModel> = getCampaigns().filter { (it.type == KmmPromoCampaignType.PRODUCT_PROMO.nameText || it.type == KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText || it.type == KmmPromoCampaignType.OFFER_PROMO.nameText) && it.isEnabled() }.toArrayList()
        suspend fun getRemoteCampaigns(generalRepository: GeneralRepository): KmmResult<Unit> {
            val getPromoCampaigns = generalRepository.getPromoCampaigns()
            return getPromoCampaigns.mapOnSuccess {
                // The timestamp and cache refresh run only on success. The cache is reread from
                // the database rather than built from the response value, and a failed result
                // passes through unchanged.
                lastUpdateTimestamp = DateTime.now().millis
                _campaigns = (PromoCampaignsDatabase.getAllCampaigns())
            }
        }
        fun updateCampaigns(campaigns: ArrayList<PromoCampaignModel>) {
            this._campaigns = campaigns
            // Replaces the cache with the caller's list and stamps the time, just as a successful
            // remote fetch does.
            lastUpdateTimestamp = DateTime.now().millis
        }

        fun updateCouponsCampaignsWithSynergyHashMap(couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>) {
            // Stores the caller's map itself. Later changes the caller makes to that map show
            // through getCampaignsOverriddenByCouponSynergiesHashMap.
            this.couponsCampaignsWithSynergyHashMap = couponsCampaignsWithSynergyHashMap
        }
    }
}

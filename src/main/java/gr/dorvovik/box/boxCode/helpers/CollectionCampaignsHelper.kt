/*
 * Decides which promo campaigns to present in a collection bottom sheet and builds that sheet, or
 * returns null. getCampaignModalToShow keeps enabled repository campaigns that have a modal
 * frequency and pass the synergy check. It visits them from highest priority down and attaches the
 * open shops carrying each one, sorted and capped. A qualifying new-users campaign replaces all
 * the others, and one that fails the check is dropped. The remaining campaigns go through the
 * shared-module filter in getFilteredCampaigns, and setBottomSheetDate stamps the current time for
 * the ones that survive before the sheet is created.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.dataLayer.models.CampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCollectionCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMostBeneficialCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getStatus
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAnyOfPromoCampaigns
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isTimeToShowBottomSheet
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.fragments.promos.CollectionCampaignsBottomSheet
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCollectionCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import org.joda.time.DateTime

object CollectionCampaignsHelper {

    /**
     * Maps each view model to a shared-module Campaign made of the id, short tag and long tag, and
     * lets filterCampaigns return the ids to keep. It then keeps the matching view models in their
     * original order. Empty input returns a new empty list without calling the shared filter.
     */
    private fun getFilteredCampaigns(campaignViewModels: ArrayList<CampaignViewModel>): ArrayList<CampaignViewModel> {
        if (campaignViewModels.isEmpty())
            return arrayListOf()

        val campaigns =
            campaignViewModels.map {
                KmmCollectionCampaignsHelper.Campaign(
                    it.campaign._id,
                    it.campaign.getText(KmmTextKeysEnum.ShortTag),
                    it.campaign.getText(KmmTextKeysEnum.LongTag))
            }
        val ids = KmmCollectionCampaignsHelper().filterCampaigns(campaigns)
        val filteredCampaigns = campaignViewModels.filter { ids.contains(it.campaign._id) }
        return ArrayList(filteredCampaigns)
    }

    /**
     * Saves the current time in milliseconds under a separate key for NEW_USERS and for HAPPY_HOUR
     * names. Any other name, including null, is ignored.
     */
    private fun setBottomSheetDate(campaignNames: ArrayList<String?>) {
        for (name in campaignNames) {
            when (name) {
                KmmPromoCampaignName.NEW_USERS.nameText -> {
                    SharedPreferencesUtil.saveSharedPreference(
                        DateTime.now().millis,
                        "newUsersBottomSheetDate"
                    )
                }
                KmmPromoCampaignName.HAPPY_HOUR.nameText -> {
                    SharedPreferencesUtil.saveSharedPreference(
                        DateTime.now().millis,
                        "boxHourBottomSheetDate"
                    )
                }
            }
        }
    }

    /**
     * The listener is only forwarded to the sheet. The two parameters drive only the first filter,
     * while the later new-users check reads eligibility from UserSingleton and the synergy map
     * from PromoCampaignsRepository instead.
     */
    fun getCampaignModalToShow(
        listener: MyBoxHeaderAdapterListener?,
        isUserEligibleForLowProbabilityCoupon: Boolean,
        couponsCampaignsWithSynergyHashMap: HashMap<String?, KmmCouponSynergies>
    ): CollectionCampaignsBottomSheet? {

        val campaignModals = PromoCampaignsRepository.getCampaigns()

        // Enabled campaigns with a modal frequency that are eligible to show
        val collectionsCampaigns =
            campaignModals.filter {
                // All three conditions must hold. A campaign with no modal or no
                // frequencyInMinutes is dropped before the synergy helper is consulted.
                it.campaignModal?.frequencyInMinutes != null &&
                    it.isEnabled() &&
                    KmmCouponSynergyCampaignsHelper.isCampaignWithSynergyEligibleToShow(
                        it,
                        isUserEligibleForLowProbabilityCoupon,
                        couponsCampaignsWithSynergyHashMap)
            }

        val filteredCollectionCampaigns = ArrayList(collectionsCampaigns)

        // These are read once before the loop, so every campaign is matched against the same set
        // of open shops and the same login state.
        val shops = ShopsSingleton.sharedInstance.openShops()
        val userHasLoggedId = UserSingleton.getSharedInstance().userHasLoggedId()

        var campaignViewModels: ArrayList<CampaignViewModel> = arrayListOf()

        // Sort campaigns by descending priority
        val sortedCollectionCampaigns = ArrayList(filteredCollectionCampaigns.sortedByDescending { it.priority })
        // Writes the descending order back, so the loop and campaignViewModels follow priority.
        // For example, priorities 1, 5, 3 are visited as 5, 3, 1, and equal priorities keep
        // repository order because the sort is stable.
        clearAndAddAll(filteredCollectionCampaigns, sortedCollectionCampaigns)

        for (campaign in filteredCollectionCampaigns) {
            // Shops are ordered by their own most beneficial campaign and its collection campaign,
            // not by the loop's campaign. A shop with no such campaign looks up an empty name.
            val campaignsShops = shops.filter { it.hasAnyOfPromoCampaigns(arrayListOf(campaign.name), userHasLoggedId) }
                .map {
                    val campaign = it.getMostBeneficialCampaign(userHasLoggedId)
                    val collectionCampaign = it.getCollectionCampaign(campaign?.name ?: "")
                    Triple(campaign, collectionCampaign, it)
                }
                .sortedWith { shop1, shop2 ->
                    ShopsSortingHelper.compareShopsByCampaign(
                        shop1.first,
                        shop1.second,
                        shop2.first,
                        shop2.second)
                }
                .map { it.third }
            val campaignsShopsArrayList = ArrayList(campaignsShops)

            // A campaign contributes only if at least one shop carries it and
            // isTimeToShowBottomSheet allows it now.
            if (campaignsShopsArrayList.isNotEmpty() && campaign.isTimeToShowBottomSheet()) {
                // When maximumShopsNumber is not set, 15 is passed to the sorting helper as the
                // limit.
                val numberOfShops: Int = campaign.campaignModal?.maximumShopsNumber ?: 15
                val sortedShops = ShopsSortingHelper.sortForCollectionCampaignsBS(ArrayList(campaignsShopsArrayList), campaign, numberOfShops)

                val shopCellViewModels = ArrayList(sortedShops
                    .map {
                        val status = it.getStatus()
                        // Only shops whose status is OPEN become cells, each with an empty list.
                        // The remaining shops are removed, so a campaign can be added even with
                        // zero cells.
                        val shopCellVM = when (status) {
                            KmmShopStatusEnum.OPEN -> {
                                ShopCellViewModel(it, status, arrayListOf())
                            }
                            else -> null
                        }

                        shopCellVM
                    }.filterNotNull())

                campaignViewModels.add(CampaignViewModel(campaign = campaign, shops = shopCellViewModels))
            }
        }

        if (campaignViewModels.isEmpty())
            return null

        val newUsersViewModel = campaignViewModels.firstOrNull { it.campaign.name == KmmPromoCampaignName.NEW_USERS.nameText }

        // When there is no new-users entry, a user eligible for the low probability coupon gets no
        // sheet, even if other campaigns qualified.
        if (newUsersViewModel == null && UserSingleton.getSharedInstance().isEligibleForLowProbabilityCoupon()) {
            return null
        }

        // A new-users entry that passes the synergy check becomes the only campaign. One that
        // fails is removed, which can leave the list empty.
        newUsersViewModel?.let {
            if (KmmCouponSynergyCampaignsHelper.isCampaignWithSynergyEligibleToShow(it.campaign, UserSingleton.getSharedInstance().isEligibleForLowProbabilityCoupon(), PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap()))
                campaignViewModels = arrayListOf(it)
            else {
                campaignViewModels.remove(it)
            }
        }

        // FILTERING
        val filteredCampaignViewModels = getFilteredCampaigns(campaignViewModels)
        // The names come from the filtered list, so only campaigns that reach the sheet get a date
        // saved.
        val collectionCampaignsNames = ArrayList(filteredCampaignViewModels.map { it.campaign.name })
        setBottomSheetDate(collectionCampaignsNames)

        // The shared filter can drop every campaign, and in that case null is returned.
        if (filteredCampaignViewModels.isNotEmpty())
            return CollectionCampaignsBottomSheet.newInstance(filteredCampaignViewModels, listener)
        else
            return null
    }

}

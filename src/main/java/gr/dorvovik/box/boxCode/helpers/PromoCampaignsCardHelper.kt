/*
 * Picks which promo campaigns to show for card payments, and checks whether a campaign's card
 * rules accept a given card. Campaigns are sorted by importance and filtered against the user's
 * cards, which are read from OrderOptionsSingleton's shared card list, so results depend on that
 * list's current state. The list is capped at MAX_SIZE entries. promoCampaignCardAcceptsCard
 * treats the literal "any" in a campaign field as a wildcard.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.Card
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForCard
import gr.dorvovik.box.boxCode.models.enums.AvailablePaymentMethodEnum
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.utils.compareByDescending
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import java.util.Locale

object PromoCampaignsCardHelper {

    const val MAX_SIZE = 2

    /**
     * Sorts by priority, then multiplier, then marketplace points, all descending. For example,
     * priorities 3, 2 and 1 that all pass the filter yield the first two. If checkUserSelectedCard
     * is on and a campaign is eligible for the given payment card, the result is empty.
     */
    fun creditCardToShow(paymentCampaigns: ArrayList<PromoCampaignModel>, checkUserSelectedCard: Boolean = true, paymentMethod: AvailablePaymentMethodEnum.CreditCard? = null): List<PromoCampaignModel> {

        val sortedCampaigns = paymentCampaigns.sortedWith(
            compareByDescending<PromoCampaignModel>({ it.priority }, { it.multiplier }, { it.marketPlacePointsAmount })
        )

        val campaignsToShowList = arrayListOf<PromoCampaignModel>()
        sortedCampaigns.forEach {

            if(checkUserSelectedCard) {

                paymentMethod?.let { paymentMethod ->
                    if (it.isEligibleForCard(paymentMethod.card.cardDetailsAddedByBox)) {
                        // Because forEach is inline, this return leaves creditCardToShow itself,
                        // not only the current iteration.
                        return emptyList()
                    }
                }
            }

            checkTheCardAndAdd(it, campaignsToShowList)
        }

        if(campaignsToShowList.count() > MAX_SIZE) {
            // subList returns a view backed by campaignsToShowList, not a separate copy.
            return campaignsToShowList.subList(0, MAX_SIZE)
        } else {
            return campaignsToShowList
        }
    }

    private fun checkTheCardAndAdd(
        campaign: PromoCampaignModel,
        campaignsToShowList: ArrayList<PromoCampaignModel>
    ) {
        // Flagged campaigns are added only when at least one stored card is eligible. All others
        // are always added.
        if (campaign.visibleOnlyWhenCardFound) {

            OrderOptionsSingleton.sharedInstance.cards.firstOrNull { card ->
                campaign.isEligibleForCard(
                    card.cardDetailsAddedByBox
                )
            }?.let {
                campaignsToShowList.add(campaign)
            }
        } else {
            campaignsToShowList.add(campaign)
        }
    }

    fun promoCampaignCardAcceptsCard(
        promoCampaignCard: CardDetailsModel,
        cardDetails: CardDetailsModel
    ): Boolean {

        // The "any" check is case-sensitive, but bank and product type are compared
        // case-insensitively in English locale, so "BankA" matches "banka". Brands match when both
        // map to the same enum from Card.getBrandEnum.
        if (promoCampaignCard.bank != "any") {
            if (cardDetails.bank.lowercase(Locale.ENGLISH) != promoCampaignCard.bank.lowercase(
                    Locale.ENGLISH
                )
            ) {
                return false
            }
        }
        if (promoCampaignCard.brand != "any") {
            if (Card.getBrandEnum(cardDetails.brand) != Card.getBrandEnum(promoCampaignCard.brand)) {
                return false
            }
        }
        if (promoCampaignCard.productType != "any") {
            if (cardDetails.productType.lowercase(Locale.ENGLISH) != promoCampaignCard.productType.lowercase(
                    Locale.ENGLISH
                )
            ) {
                return false
            }
        }
        return true
    }
}

/*
 * Converts an ApiStoreOfferModel into a StoreOfferDetailsModel, filling absent API values with
 * fixed defaults and building one StoreOfferGroupModel per API group. Most offer fields come from
 * the nested integrator object. Each group's id is built from its list position plus the offerId
 * passed in, so group ids depend on both the order of the groups and the caller's offerId.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel

class StoreOfferModelTransformer {
    companion object {
        fun transform(apiOffer: ApiStoreOfferModel, offerId: String?): StoreOfferDetailsModel =
            StoreOfferDetailsModel().apply {
                this._id = apiOffer._id.getOrEmpty()

                this.offerTitle = apiOffer.integrator?.offerTitle

                this.specialOfferType = apiOffer.specialOfferType

                // A missing integrator or a missing shopId both give shopId 0.
                apiOffer.integrator?.shopId.also {
                    this.shopId = it ?: 0
                }
                this.company = apiOffer.integrator?.company
                this.endDate = apiOffer.endDate ?: 0L
                this.showEndDate = apiOffer.showEndDate ?: false
                this.mobileSticker = apiOffer.mobileSticker

                this.isSynergy = apiOffer.isSynergy ?: false
                this.synergyLabel = apiOffer.synergyLabel

                this.percentageDiscount = apiOffer.percentageDiscount ?: 0
                this.extraIngredientsHavePercentageDiscount =
                    apiOffer.extraIngredientsHavePercentageDiscount ?: false
                this.isPlusOne = apiOffer.isPlusOne

                // If the API sends no pre-offer price, preOfferPrice keeps the model's default.
                apiOffer.preOfferPrice?.also {
                    this.preOfferPrice = it.toInt()
                }

                // The flag is only ever switched on here, and only when overrideOrderRules
                // contains "minimumPrice". Without that rule it keeps the model's default.
                apiOffer.overrideOrderRules?.also { overrideRules ->
                    if (overrideRules.isNotEmpty() && overrideRules.contains("minimumPrice")) {
                        this.overridesMinimumOrderPrice = true
                    }
                }

                apiOffer.groups?.also {
                    if (it.size > 0) {
                        it.forEach { storeOfferGroup ->
                            val groupId = "%d%s"
                                .format(it.indexOf(storeOfferGroup), offerId ?: "")
                            // Every group gets the offer's collectionType, or 0 when it is absent.
                            val offerType = apiOffer.collectionType ?: 0
                            val storeOfferGroupModel =
                                StoreOfferGroupModelTransformer.transform(
                                    storeOfferGroup,
                                    groupId,
                                    offerType
                                )
                            this.groups.add(storeOfferGroupModel)
                        }
                    }
                }

            }
    }

}

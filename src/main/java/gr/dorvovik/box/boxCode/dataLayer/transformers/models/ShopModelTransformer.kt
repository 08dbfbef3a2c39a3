/*
 * Converts shop data from the API response model into the Realm-backed ShopModel, and merges one
 * ShopModel into another. The main transform builds a fresh ShopModel from an ApiShopModel,
 * replacing each missing API value with a fixed default and building the nested Realm lists and
 * dictionaries. Images, tastes, collection campaigns and merchant cuisines go to sibling
 * transformers, while delivery fees and legal info go to overloads in this file. The reverse
 * overload carries back only id and name, and the three-argument transform copies an incoming
 * ShopModel's fields onto an existing one in place. Every member sits in the companion object, so
 * callers need no instance and no state is shared beyond two constants.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopLegalInfoModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ApiDeliveryFeeResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.ShopLegalInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.TasteInfoModel
import gr.valdato.kmmsharedmodule.db.models.TimeTableModelV2
import gr.valdato.kmmsharedmodule.db.models.WorkingHoursModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmDictionary

class ShopModelTransformer {

    companion object {
        /**
         * Fallback for loyaltyPointsToRedeemRate, stored as is when the API omits the field: a
         * null rate becomes 1600, and a sent rate of 2000 stays 2000.
         */
        private const val DEFAULT_LOYALTY_POINTS_TO_REDEEM_RATE = 1600
        /**
         * Fallback for loyaltyRuleStepInEuroForRedemption, applied the same way: a null step
         * becomes 3.
         */
        private const val DEFAULT_LOYALTY_RULE_STEP_IN_EURO_FOR_REDEMPTION = 3

        /**
         * Each call builds a new ShopModel and never touches a stored one. Missing booleans become
         * false, except isDaasAreaAvailable, isProductCommentsAllowed and daasAvailability, which
         * become true. Missing numbers become 0 unless a named constant applies, and several
         * strings become "". name, phone, company, chain, info, businessVertical and
         * projectedDeliveryETA are copied without any default.
         */
        fun transform(apiShop: ApiShopModel): ShopModel {
            val itemToAdd = ShopModel()
            // The id goes through the getOrEmpty helper, as vanityUrl, cuisines and
            // loyaltyCardLoginMethod do below, so a missing API value never reaches the model as
            // null.
            itemToAdd.id = apiShop._id.getOrEmpty()
            itemToAdd.name = apiShop.name
            itemToAdd.phone = apiShop.phone
            itemToAdd.vanityUrl = apiShop.vanityUrl.getOrEmpty()
            // delivery can be null for some shops
            itemToAdd.delivery = apiShop.delivery ?: false
            itemToAdd.takeAway = apiShop.takeAway ?: false
            itemToAdd.isCard = apiShop.card ?: false
            itemToAdd.isCash = apiShop.cash ?: false
            // An absent map gives an empty Realm dictionary rather than null, so readers of
            // sortingWeights can always iterate it.
            itemToAdd.sortingWeights = apiShop.sortingWeights?.toRealmDictionary() ?: realmDictionaryOf()
            itemToAdd.hasTimeSlots = apiShop.hasTimeSlots ?: false
            itemToAdd.hasPosPaymentMethod = apiShop.hasPosPaymentMethod ?: false
            itemToAdd.isAvailable = apiShop.available ?: false
            itemToAdd.collectionType = apiShop.collectionType ?: 0
            // Conversion and null handling of the logo belong to ImageModelTransformer, as they do
            // for backgroundImage further down.
            itemToAdd.logoImage = ImageModelTransformer.transform(apiShop.logoImage)
            itemToAdd.minimumAllowedDeliveryOrderTotalPrice = apiShop.minimumAllowedDeliveryOrderTotalPrice ?: 0
            itemToAdd.ratingCounter = apiShop.ratingCounter ?: 0
            itemToAdd.ratingOverall = apiShop.ratingOverall ?: 0.0
            itemToAdd.cuisines = apiShop.cuisines.getOrEmpty()
            // The raw API value is not stored directly; ShopModel.getLimit decides the stored
            // limit.
            itemToAdd.productBuyLimit = ShopModel.getLimit(apiShop.productBuyLimit)
            // The value is assigned only when present, so an omitted API value leaves the model's
            // constructor default in place instead of overwriting it.
            apiShop.deliveryEstimationTime?.let {
                itemToAdd.deliveryEstimationTime = it
            }
            itemToAdd.backgroundImage = ImageModelTransformer.transform(apiShop.backgroundImage)
            itemToAdd.isEligibleForMyoBoxaki = apiShop.isEligibleForMyoBoxaki ?: false
            // Example: an API shop without this field gets 1600, and one sending 2000 keeps 2000.
            itemToAdd.loyaltyPointsToRedeemRate = apiShop.loyaltyPointsToRedeemRate ?: DEFAULT_LOYALTY_POINTS_TO_REDEEM_RATE

            //loyaltyRuleStepInEuroForRedemption
            itemToAdd.loyaltyRuleStepInEuroForRedemption =
                apiShop.loyaltyRuleStepInEuroForRedemption ?: DEFAULT_LOYALTY_RULE_STEP_IN_EURO_FOR_REDEMPTION
            // Copied without a default, so whatever the API sends, including nothing, is what the
            // model holds.
            itemToAdd.projectedDeliveryETA = apiShop.projectedDeliveryETA
            itemToAdd.businessVertical = apiShop.businessVertical
            itemToAdd.isSuperMarket = apiShop.isSuperMarket ?: false

            itemToAdd.isLoyaltyCardMandatoryForOrder = apiShop.isLoyaltyCardMandatoryForOrder ?: false
            itemToAdd.supportsLoyaltyCard = apiShop.hasLoyaltyCard ?: false

            //Product Replacement
            itemToAdd.phoneProductReplacement = apiShop.phoneProductReplacement ?: false
            itemToAdd.noProductReplacement = apiShop.noProductReplacement ?: false
            itemToAdd.smartProductReplacement = apiShop.smartProductReplacement ?: false

            //Promo Campaigns
            itemToAdd.promoCampaigns.clear()
            // The list was cleared just above. distinct() drops repeated campaigns and keeps
            // first-seen order, so [a, b, a] is stored as [a, b]. A null API list leaves the
            // cleared list empty.
            apiShop.promoCampaigns?.distinct()?.let { itemToAdd.promoCampaigns.addAll(it) }

            //Address
            apiShop.address?.let { address ->
                itemToAdd.country = address.country
                itemToAdd.city = address.city
                itemToAdd.region = address.region
                itemToAdd.region = address.region
                itemToAdd.street = address.street
                itemToAdd.streetNo = address.streetNo
                itemToAdd.postalCode = address.postalCode

                // Coordinates are written only as a pair, so an address with just one of them
                // keeps the model defaults for both. The !! are needed because the compiler cannot
                // smart-cast these properties after the null check.
                if (address.longitude != null && address.latitude != null) {
                    itemToAdd.longitude = address.longitude!!
                    itemToAdd.latitude = address.latitude!!
                }
            }
            // createdAt is converted with toLong, and a missing value becomes 0.
            itemToAdd.createdAt = apiShop.createdAt?.toLong() ?: 0

            // isOpenForDelivery can be null for some shops
            itemToAdd.isOpenForDelivery = apiShop.isOpenForDelivery ?: false

            // isDaasAreaAvailable can be null for some shops
            itemToAdd.isDaasAreaAvailable = apiShop.isDaasAreaAvailable.orTrue()

            itemToAdd.company = apiShop.company
            itemToAdd.chain = apiShop.chain

            //Tastes
            itemToAdd.tasteInfo.clear()
            // Each API taste is converted by TasteInfoModelTransformer and appended in API order.
            // The list was cleared first, so the result holds only this response's tastes.
            apiShop.tasteInfo?.forEach { apiTasteInfoModel ->
                itemToAdd.tasteInfo.add(TasteInfoModelTransformer.transform(apiTasteInfoModel))
            }

            //Groupings array
            itemToAdd.groupings.clear()
            // Groupings are copied as they come, and a null API list leaves the cleared list
            // empty.
            apiShop.groupings?.let { itemToAdd.groupings.addAll(it) }

            //tagsByMerchant
            itemToAdd.tagsByMerchant.clear()
            // Merchant tags are reduced to id-only TasteInfoModel entries, and a tag without an id
            // is stored with tasteId "".
            apiShop.tagsByMerchant?.forEach { apiTasteModel ->
                val tasteInfoToAdd = TasteInfoModel()
                tasteInfoToAdd.tasteId = apiTasteModel._id ?: ""
                itemToAdd.tagsByMerchant.add(tasteInfoToAdd)
            }

            //Offer Stickers
            apiShop.offerStickers?.let { itemToAdd.offerStickers.addAll(it) }

            //Offer Types
            itemToAdd.offerTypeEnums.clear()
            // Offer types are appended to the list cleared just above, and a null API value leaves
            // it empty.
            apiShop.offerTypes?.let { itemToAdd.offerTypeEnums.addAll(it) }

            // timeTablesV2 is replaced only when the API sends a timetable; otherwise the model
            // keeps its default list. Each day gets its name (default ""), its isOpen flag
            // (default false) and one WorkingHoursModel per API entry.
            apiShop.timetableV2?.let { timeTables ->
                itemToAdd.timeTablesV2 = realmListOf()
                timeTables.forEach { timeTable ->
                    val timeTableV2ToAdd = TimeTableModelV2()
                    timeTableV2ToAdd.day = timeTable.day ?: ""
                    timeTableV2ToAdd.isOpen = timeTable.isOpen ?: false
                    timeTable.workingHoursArray?.forEach { workingHours ->
                        val workingHoursModelToAdd = WorkingHoursModel()

                        // Missing hour or minute parts become 0. An entry sending only
                        // openingDeliveryHour 9 and closingDeliveryHour 17 is stored as 9:00 to
                        // 17:00.
                        workingHoursModelToAdd.openingDeliveryHour = workingHours.openingDeliveryHour ?: 0
                        workingHoursModelToAdd.openingDeliveryMinute = workingHours.openingDeliveryMinute ?: 0
                        workingHoursModelToAdd.closingDeliveryHour = workingHours.closingDeliveryHour ?: 0
                        workingHoursModelToAdd.closingDeliveryMinute = workingHours.closingDeliveryMinute ?: 0

                        // Working hours keep the API order within each day, and the days keep
                        // their API order in timeTablesV2.
                        timeTableV2ToAdd.workingHours.add(workingHoursModelToAdd)
                    }
                    itemToAdd.timeTablesV2.add(timeTableV2ToAdd)
                }
            }
            // Banned hours and dates default to 0 when the API omits them.
            itemToAdd.beginBannedHour = apiShop.beginBannedHour ?: 0
            itemToAdd.endBannedHour = apiShop.endBannedHour ?: 0
            itemToAdd.beginBannedDate = apiShop.beginBannedDate ?: 0
            itemToAdd.endBannedDate = apiShop.endBannedDate ?: 0

            itemToAdd.isExclusive = apiShop.isExclusive ?: false
            itemToAdd.merchantConnected = apiShop.merchantConnected ?: false

            // The ?. chain yields 0 when either monitoringInfo or its field is null.
            // revertSwitchBackOn, on the next line, is handled the same way.
            itemToAdd.dateOfShopActivation = apiShop.monitoringInfo?.dateOfShopActivation ?: 0
            itemToAdd.revertSwitchBackOn = apiShop.monitoringInfo?.revertSwitchBackOn ?: 0

            // Only cleared here. The list is refilled from cuisineIdsByMerchant further down,
            // after the legal info and the registered campaigns.
            itemToAdd.cuisinesByMerchant.clear()
            itemToAdd.hasInvoiceOption = apiShop.hasInvoiceOption ?: false
            itemToAdd.loyaltyCardLoginMethod = apiShop.loyaltyCardLoginMethod.getOrEmpty()
            itemToAdd.hasPlasticBagSelection = apiShop.hasPlasticBagSelection ?: false
            itemToAdd.disablePlasticBagSelection = apiShop.disablePlasticBagSelection ?: false
            itemToAdd.plasticBagPrice = apiShop.plasticBagPrice ?: 0
            itemToAdd.supermarketGroup = apiShop.supermarketGroup ?: 0

            itemToAdd.hasVolumeMeasurement = apiShop.hasVolumeMeasurement ?: false
            itemToAdd.volumeMeasurementLimit = apiShop.volumeMeasurementLimit ?: 0.0

            // The API's resetTimestamp lands in the model's resetTimeStamp, with 0 when absent.
            itemToAdd.resetTimeStamp = apiShop.resetTimestamp ?: 0

            itemToAdd.lastUserOrder = apiShop.lastUserOrder ?: ""

            itemToAdd.supportsTip = apiShop.supportsTip ?: false

            //isProductCommentsAllowed can be null in some shops

            itemToAdd.isProductCommentsAllowed = apiShop.isProductCommentsAllowed.orTrue()

            // Unlike most flags, daasAvailability defaults to true, while isDaas on the next line
            // defaults to false.
            itemToAdd.daasAvailability = apiShop.daasAvailability ?: true
            itemToAdd.isDaas = apiShop.daas ?: false
            itemToAdd.info = apiShop.info
            itemToAdd.minimumAllowedTakeAwayOrderTotalPrice = apiShop.minimumAllowedTakeAwayOrderTotalPrice ?: 0
            itemToAdd.preparationEstimationTime = apiShop.preparationEstimationTime ?: 0
            itemToAdd.daasAreaShippingTime = apiShop.daasAreaShippingTime ?: 0
            // Brands are copied into a new ArrayList, and an absent list passes an empty one, so
            // clearAndAddAll always leaves brandIds holding exactly this response's brands.
            itemToAdd.brandIds.clearAndAddAll(
                apiShop.brands
                    ?.let { brands -> ArrayList(brands) }
                    ?: ArrayList()
            )
            itemToAdd.menuDisplayString = apiShop.menuDisplay ?: ""
            itemToAdd.projectedDeliveryETA = apiShop.projectedDeliveryETA
            itemToAdd.isBoosted = apiShop.isBoosted.orFalse()

            // legalInfo is replaced only when the API sends it. The overload below turns each
            // missing string into "".
            apiShop.legalInfo?.let { apiLegalInfo ->
                itemToAdd.legalInfo = transform(apiLegalInfo)
            }

            // Each registered campaign is converted by CollectionCampaignModelTransformer and
            // appended to collectionCampaigns.
            apiShop.registeredCampaigns?.forEach { apiCampaign ->
                itemToAdd.collectionCampaigns.add(CollectionCampaignModelTransformer.transform(apiCampaign))
            }

            // Every element must be non-null: the !! throws for a null entry, which aborts the
            // whole transform before a ShopModel is returned.
            apiShop.cuisineIdsByMerchant?.forEach { apiCuisineByMerchant ->
                itemToAdd.cuisinesByMerchant.add(
                    CuisineByMerchantModelTransformer.transform(apiCuisineByMerchant!!)
                )
            }
            // Groups are cleared and refilled with the API list as given, and a null list leaves
            // them empty.
            itemToAdd.groups.clear()
            apiShop.groups?.let { itemToAdd.groups.addAll(it) }
            itemToAdd.taxNumber = apiShop.taxNumber ?: ""

            // Delivery fees are rebuilt through the ApiDeliveryFeeResponse overload, one
            // DeliveryFeeModel per API entry, in API order.
            itemToAdd.deliveryFees.clear()
            apiShop.deliveryFees?.forEach { apiDeliveryFee ->
                itemToAdd.deliveryFees.add(transform(apiDeliveryFee))
            }

            return itemToAdd
        }

        /**
         * Delegates directly to ShopCellViewModel.getItem. Omitting the coupon synergies passes an
         * empty list.
         */
        fun transformToCellViewModel(
            shopModel: ShopModel,
            eligibleCouponSynergiesToShow: List<String> = arrayListOf()
        ): ShopCellViewModel {
            return ShopCellViewModel.getItem(shopModel, eligibleCouponSynergiesToShow)
        }

        /**
         * A missing fee or minimum cart price becomes 0. An entry with fee 150 and no minCartPrice
         * becomes fee 150 and minCartPrice 0.
         */
        fun transform(apiDeliveryFeeModel: ApiDeliveryFeeResponse): DeliveryFeeModel {
            val deliveryFeeModel = DeliveryFeeModel()
            deliveryFeeModel.fee = apiDeliveryFeeModel.fee ?: 0
            deliveryFeeModel.minCartPrice = apiDeliveryFeeModel.minCartPrice ?: 0
            return deliveryFeeModel
        }

        /**
         * Each missing legal string becomes "", so the three fields of the stored legal info are
         * never null.
         */
        fun transform(apiShopLegalInfo: ApiShopLegalInfoModel): ShopLegalInfoModel {
            val shopLegalInfoModel = ShopLegalInfoModel()
            shopLegalInfoModel.brandName = apiShopLegalInfo.brandName ?: ""
            shopLegalInfoModel.commercialRegister = apiShopLegalInfo.commercialRegister ?: ""
            shopLegalInfoModel.companyHeadquarters = apiShopLegalInfo.companyHeadquarters ?: ""
            return shopLegalInfoModel
        }

        /**
         * Only id and name are carried into the API model. Every other ApiShopModel field stays at
         * its constructor default.
         */
        fun transform(shopModel: ShopModel): ApiShopModel {
            val item = ApiShopModel()

            item._id = shopModel.id
            item.name = shopModel.name

            return item
        }

        /**
         * Merges in place: it returns nothing and mutates currentShop. Each copied field, lists
         * included, is assigned whole rather than merged, except deliveryFees, which goes through
         * clearAndAddAll. id is never copied, so currentShop keeps its own identity. openingHours
         * is copied here although the API transform never sets it.
         */
        @Suppress("CyclomaticComplexMethod")
        fun transform(
            currentShop: ShopModel,
            inputShop: ShopModel?,
            updatePremium: Boolean = false
        ) {
            // A null input leaves currentShop untouched, with no field cleared or reset.
            if (inputShop == null) {
                return
            }

            currentShop.name = inputShop.name
            currentShop.vanityUrl = inputShop.vanityUrl
            currentShop.phone = inputShop.phone
            currentShop.takeAway = inputShop.takeAway
            currentShop.isCard = inputShop.isCard
            currentShop.isCash = inputShop.isCash
            currentShop.sortingWeights = inputShop.sortingWeights
            currentShop.isAvailable = inputShop.isAvailable
            currentShop.collectionType = inputShop.collectionType
            currentShop.logoImage = inputShop.logoImage
            currentShop.minimumAllowedDeliveryOrderTotalPrice = inputShop.minimumAllowedDeliveryOrderTotalPrice
            currentShop.ratingCounter = inputShop.ratingCounter
            currentShop.ratingOverall = inputShop.ratingOverall
            currentShop.cuisines = inputShop.cuisines
            currentShop.delivery = inputShop.delivery
            currentShop.productBuyLimit = inputShop.productBuyLimit
            // deliveryEstimationTime is copied unconditionally here, unlike the API transform,
            // which sets it only when the API sends one.
            currentShop.deliveryEstimationTime = inputShop.deliveryEstimationTime
            currentShop.isBoosted = inputShop.isBoosted
            currentShop.tasteInfo = inputShop.tasteInfo
            currentShop.groupings = inputShop.groupings
            currentShop.offerTypeEnums = inputShop.offerTypeEnums
            currentShop.offerStickers = inputShop.offerStickers
            currentShop.backgroundImage = inputShop.backgroundImage

            //Address
            currentShop.country = inputShop.country
            currentShop.city = inputShop.city
            currentShop.region = inputShop.region
            currentShop.region = inputShop.region
            currentShop.street = inputShop.street
            currentShop.streetNo = inputShop.streetNo
            currentShop.postalCode = inputShop.postalCode
            currentShop.hasTimeSlots = inputShop.hasTimeSlots

            currentShop.longitude = inputShop.longitude
            currentShop.latitude = inputShop.latitude
            currentShop.createdAt = inputShop.createdAt

            currentShop.isOpenForDelivery = inputShop.isOpenForDelivery

            currentShop.company = inputShop.company
            currentShop.chain = inputShop.chain

            currentShop.beginBannedHour = inputShop.beginBannedHour
            currentShop.endBannedHour = inputShop.endBannedHour
            currentShop.beginBannedDate = inputShop.beginBannedDate
            currentShop.endBannedDate = inputShop.endBannedDate

            currentShop.dateOfShopActivation = inputShop.dateOfShopActivation

            currentShop.isExclusive = inputShop.isExclusive
            currentShop.isEligibleForMyoBoxaki = inputShop.isEligibleForMyoBoxaki
            currentShop.loyaltyPointsToRedeemRate = inputShop.loyaltyPointsToRedeemRate
            currentShop.loyaltyRuleStepInEuroForRedemption = inputShop.loyaltyRuleStepInEuroForRedemption
            // openingHours is carried over in the merge even though the API transform above never
            // fills it.
            currentShop.openingHours = inputShop.openingHours

            currentShop.cuisinesByMerchant = inputShop.cuisinesByMerchant
            currentShop.merchantConnected = inputShop.merchantConnected

            // Tags by merchant
            currentShop.tagsByMerchant = inputShop.tagsByMerchant
            currentShop.promoCampaigns = inputShop.promoCampaigns

            currentShop.hasInvoiceOption = inputShop.hasInvoiceOption
            currentShop.businessVertical = inputShop.businessVertical

            // Product replacement Fields
            currentShop.phoneProductReplacement = inputShop.phoneProductReplacement
            currentShop.noProductReplacement = inputShop.noProductReplacement
            currentShop.smartProductReplacement = inputShop.smartProductReplacement

            // Vertical / Business vertical
            currentShop.businessVertical = inputShop.businessVertical
            currentShop.isSuperMarket = inputShop.isSuperMarket
            currentShop.isLoyaltyCardMandatoryForOrder = inputShop.isLoyaltyCardMandatoryForOrder
            currentShop.supportsLoyaltyCard = inputShop.supportsLoyaltyCard
            currentShop.hasPlasticBagSelection = inputShop.hasPlasticBagSelection
            currentShop.disablePlasticBagSelection = inputShop.disablePlasticBagSelection
            currentShop.plasticBagPrice = inputShop.plasticBagPrice
            currentShop.loyaltyCardLoginMethod = inputShop.loyaltyCardLoginMethod
            currentShop.supermarketGroup = inputShop.supermarketGroup

            // collectionCampaigns and the other list fields are replaced by the input's, so
            // entries only currentShop held do not survive the merge.
            currentShop.collectionCampaigns = inputShop.collectionCampaigns

            currentShop.daasAvailability = inputShop.daasAvailability

            currentShop.timeTablesV2 = inputShop.timeTablesV2

            // supermarket Fields
            currentShop.hasVolumeMeasurement = inputShop.hasVolumeMeasurement
            currentShop.volumeMeasurementLimit = inputShop.volumeMeasurementLimit
            currentShop.resetTimeStamp = inputShop.resetTimeStamp
            currentShop.lastUserOrder = inputShop.lastUserOrder
            currentShop.revertSwitchBackOn = inputShop.revertSwitchBackOn
            currentShop.supportsTip = inputShop.supportsTip

            currentShop.isProductCommentsAllowed = inputShop.isProductCommentsAllowed

            // Daas fields
            currentShop.isDaas = inputShop.isDaas
            currentShop.isDaasAreaAvailable = inputShop.isDaasAreaAvailable

            // Pos Payment method availability field
            currentShop.hasPosPaymentMethod = inputShop.hasPosPaymentMethod

            currentShop.info = inputShop.info

            currentShop.minimumAllowedTakeAwayOrderTotalPrice = inputShop.minimumAllowedTakeAwayOrderTotalPrice

            currentShop.preparationEstimationTime = inputShop.preparationEstimationTime

            currentShop.daasAreaShippingTime = inputShop.daasAreaShippingTime

            currentShop.brandIds = inputShop.brandIds

            currentShop.menuDisplayString = inputShop.menuDisplayString

            currentShop.projectedDeliveryETA = inputShop.projectedDeliveryETA

            // if true then displayed premium counter comes from the parameters shop and not the current shop
            if (updatePremium) {
                // With the default updatePremium of false, currentShop keeps its own premium
                // counter and date string, and every other copied field is still overwritten.
                currentShop.premiumDisplayedCounter = inputShop.premiumDisplayedCounter
                currentShop.premiumDisplayedDateString = inputShop.premiumDisplayedDateString
            }
            currentShop.groups = inputShop.groups
            currentShop.taxNumber = inputShop.taxNumber
            currentShop.legalInfo = inputShop.legalInfo
            // deliveryFees uses clearAndAddAll on currentShop's existing list instead of
            // reassigning the property, so that list object receives exactly the input's fees.
            currentShop.deliveryFees.clearAndAddAll(inputShop.deliveryFees)

        }
    }

}

/*
 * Converts the raw configuration API response into the domain GetConfigurationResponse that the
 * app reads its remote settings from. The public transform fills a fresh response inside one apply
 * block. It copies scalar values, putting fixed defaults in place of nulls, and hands each nested
 * section to a private overload. Kotlin picks that overload from the static type of the argument,
 * or the section goes to getDownTimeModel and getUpdatePromptModel. Images, product colours and
 * promo banners are delegated to ImageModelTransformer, ProductsTransformer and
 * PromoBannerModelTransformer. The object keeps no state between calls, so separate calls do not
 * affect each other.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiLegalDocuments
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ClaimCouponInfoModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.LegalDocuments
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.configuration.ApiGetConfigurationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration.BAFTextModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration.GetConfigurationResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculation
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfoItem
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.communication.models.KmmRewardsModalTier
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.utils.emptyString

/**
 * Every method here is private except the transform taking ApiGetConfigurationResponse, so that is
 * the only way in; the many transform overloads differ only in parameter type.
 */
object GetConfigurationResponseTransformer {
    /**
     * Inside the apply block, unqualified names on the left of an assignment are properties of the
     * new GetConfigurationResponse. A section whose API value is null is usually skipped by ?.let
     * and keeps whatever default the domain model was created with.
     */
    fun transform(
        apiResponse: ApiGetConfigurationResponse
    ): GetConfigurationResponse {
        return GetConfigurationResponse().apply {
            // Only the Android-specific downtime block is read; when it is missing, downtime keeps
            // its constructed default.
            apiResponse.downtime_Android?.let {
                downtime = getDownTimeModel(it)
            }

            // Only the Android-specific update prompt block is read; the mapping happens in
            // getUpdatePromptModel.
            apiResponse.updatePrompt_Android?.let {
                updatePrompt = getUpdatePromptModel(it)
            }

            apiResponse.gdprConsent?.let {
                // Resolves to the ApiGDPRConsent overload, which replaces null texts and lists
                // with empty ones.
                gdprConsent = transform(it)
            }

            // These five values are copied as they are, nulls included, with no fallback.
            ratingEnabled = apiResponse.ratingEnabled
            scheduleOrderInfoViews = apiResponse.scheduleOrderInfoViews
            scheduledOrdersLimit = apiResponse.scheduledOrdersLimit
            scheduleTutorialDate = apiResponse.scheduleTutorialDate
            // From here each ?: swaps only null for a fixed default, e.g. a missing
            // newFeatureSessions becomes 5 and minimumShopsLimit becomes 27, while an explicit 0
            // from the API is kept as 0.
            scheduleIsNewFeature = apiResponse.scheduleIsNewFeature ?: false
            newFeatureSessions = apiResponse.newFeatureSessions ?: 5
            minimumShopsLimit = apiResponse.minimumShopsLimit ?: 27
            // The V2 last-update fields are the ones read, and a missing value becomes 0L.
            marketingTermsLastUpdate =
                apiResponse.marketingTermsLastUpdateV2 ?: 0L
            termsAndConditionsLastUpdate =
                apiResponse.termsAndConditionsLastUpdateV2 ?: 0L
            scheduledOrderDays = apiResponse.scheduledOrderDays
            privacyNoticeLastUpdate = apiResponse.privacyNoticeLastUpdateV2 ?: 0L
            giftVouchersLastUpdate = apiResponse.giftVouchersLastUpdateV2 ?: 0L
            numberOfMainViewFilters = apiResponse.numberOfMainViewFilters ?: 10
            addressChangeMinutes =
                apiResponse.addressChangeMinutes ?: 0
            showPersonalContactDetails =
                apiResponse.showPersonalContactDetails ?: false
            enableCashForTakeAway = apiResponse.enableCashForTakeAway ?: false
            // The possibly null API image is passed straight to ImageModelTransformer, which
            // handles the missing case itself.
            bafImageModel = ImageModelTransformer.transform(apiResponse.bafImageModel)
            bafReferralsLimit = apiResponse.bafReferralsLimit ?: 50
            premiumThresholdDays =
                apiResponse.premiumThresholdDays ?: 30
            // No default is applied here, so a missing threshold stays null.
            cartSuggestionThreshold = apiResponse.cartSuggestionThreshold
            maxBrandsNo = apiResponse.maxBrandsNo ?: 25
            startWUSynergy = apiResponse.startWUSynergy ?: false

            // shopSearch is always replaced by a new model, even when the API block is missing, in
            // which case resultLimit is null.
            shopSearch = GetConfigurationResponse.ShopSearchModel(
                resultLimit = apiResponse.shopSearch?.resultLimit
            )

            // Empties the list object the property held before it is replaced below, so any other
            // holder of that old list also sees it empty.
            eventReplacingCharactersModel.clear()

            // The API list is mapped without a null check, and each entry goes through the
            // character and replacement overload into a new ArrayList.
            eventReplacingCharactersModel =
                ArrayList(apiResponse.eventReplacingCharactersModel.map {
                    transform(it)
                })

            apiResponse.rewards?.let {
                rewards = transform(it)
            }

            apiResponse.shops?.let {
                shops = transform(it)
            }

            // map is used only for its side effect of adding to the existing smLoyaltyInfo list.
            // Because of the safe call, nothing is added while that list is null.
            apiResponse.smLoyaltyInfo?.map {
                smLoyaltyInfo?.add(transform(it))
            }

            // Only these two rates are copied into the existing loyaltyInfoModel, so its other
            // fields keep their defaults.
            apiResponse.loyaltyInfoModel?.let {
                loyaltyInfoModel.loyaltyPointsToRedeemRate = it.loyaltyPointsToRedeemRate
                loyaltyInfoModel.loyaltyRuleStepInEuroForRedemption =
                    it.loyaltyRuleStepInEuroForRedemption
            }

            // Colour and image are checked separately, so a block with only one of them still
            // updates that one and leaves the other unchanged.
            apiResponse.apiAppDownloadPointsInfo?.let {
                it.color?.let {
                    apiAppDownloadPointsInfo.color = ProductsTransformer.transform(it)
                }

                it.image?.let {
                    apiAppDownloadPointsInfo.image = ImageModelTransformer.transform(it)
                }
            }

            apiResponse.claimCouponInfo?.let {
                claimCouponInfoModel = transform(it)
            }

            apiResponse.ekeInfo?.let {
                ekeInfo = transform(it)
            }

            apiResponse.bafTexts?.let {
                bafTextModel = transform(it)
            }

            apiResponse.tip?.let {
                tip = transform(it)
            }

            // A missing position falls back to the value NumberConst.toNegative(10) returns.
            forYouShopCategoryPosition = apiResponse.forYouShopCategoryPosition
                ?: NumberConst.toNegative(10)

            apiResponse.onBoardingModel?.let {
                onBoardingModel = transform(it)
            }

            // Each pair is written under its name, with a null name as "" and a null priority as
            // 0. Writing one by one means a repeated name, or two nameless pairs, ends with the
            // last pair's priority.
            apiResponse.offersPriority?.let { list ->
                list.forEach { pair ->
                    offersPriority.set(
                        key = pair.name ?: "",
                        value = pair.priority ?: 0
                    )
                }
            }

            apiResponse.legalDocuments?.let {
                legalDocuments = transform(it)
            }

            // Entries are appended to the existing bankLoyaltyInfo collection instead of replacing
            // it.
            apiResponse.bankLoyaltyInfoV2?.let { list ->
                list.forEach { bankLoyaltyInfo.add(transform(it)) }
            }

            apiResponse.whatsNew?.let {
                whatsNew = transform(it)
            }

            // The API list is read without a null check, and each source name is appended to the
            // existing collection.
            apiResponse.appSourceNames.forEach {
                appSourceNames.add(transform(it))
            }

            // A banner that is present but not eligible is ignored, leaving singleBannerSectionV2
            // at its default.
            apiResponse.singleBannerSectionV2?.let {
                if (it.isEligible) {
                    singleBannerSectionV2 = transform(it)
                }
            }

            apiResponse.referral?.let {
                referral = transform(it)
            }

            sendPersonalisedCampaignsToOrder =
                apiResponse.sendPersonalisedCampaignsToOrder ?: false
            // A missing polling interval becomes 15L; mainViewPollingSeconds on the next line gets
            // no default.
            liveTrackingTimeInterval = apiResponse.liveTrackingTimeInterval ?: 15L
            mainViewPollingSeconds = apiResponse.mainViewPollingSeconds
            // Always assigned, so a missing keys block sets userEventHistoryKeys to null rather
            // than keeping a default.
            userEventHistoryKeys = apiResponse.userEventHistoryKeys?.let {
                transform(apiModel = it)
            }

            apiResponse.priceCalculation?.let {
                priceCalculationInfo = transform(it)
            }

            apiResponse.contest?.let {
                contest = transform(it)
            }
        }
    }

    /**
     * Copies the three contest texts unchanged, nulls included.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiContestConfigurationModel):GetConfigurationResponse.ContestConfigurationModel{
        return GetConfigurationResponse.ContestConfigurationModel(

            tutorialBubbleText = apiModel.tutorialBubbleText,
            successfulRegistrationTitle = apiModel.successfulRegistrationTitle,
            successfulRegistrationMessage = apiModel.successfulRegistrationMessage,
        )
    }

    /**
     * envelopeFee stays null when its API entry is missing, while serviceFee and deliveryFee fall
     * back to an item holding emptyString(). For example, an info block with only envFee gives a
     * text envelope item and two empty-text items.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiConfigPriceCalculation): KmmConfigPriceCalculation {
        return KmmConfigPriceCalculation(
            info = KmmConfigPriceCalculationInfo(
                envelopeFee = apiModel.info?.envFee?.let { KmmConfigPriceCalculationInfoItem(it.text) },
                serviceFee = apiModel.info?.serviceFee?.let { KmmConfigPriceCalculationInfoItem(it.text) }
                    ?: KmmConfigPriceCalculationInfoItem(emptyString()),
                deliveryFee = apiModel.info?.deliveryFee?.let { KmmConfigPriceCalculationInfoItem(it.text) }
                    ?: KmmConfigPriceCalculationInfoItem(emptyString()),
            )
        )
    }

    /**
     * A missing tier list gives a null rewardsModalTiers, not an empty list.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiUserEventHistoryKeysModel):
            GetConfigurationResponse.UserEventHistoryKeysModel {
        return GetConfigurationResponse.UserEventHistoryKeysModel(
            rewardsModalTiers = apiModel.rewardsModalTiers
                ?.map { transform(it) }
                ?.toArrayList()
        )
    }

    /**
     * A null key becomes "" and a null amount becomes 0.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiRewardsModalTiersModel):
            KmmRewardsModalTier {
        return KmmRewardsModalTier(
            key = apiModel.key ?: "",
            amount = apiModel.amount ?: 0
        )
    }

    private fun transform(apiAppSourceNames: ApiGetConfigurationResponse.ApiAppSourceNames): GetConfigurationResponse.AppSourceNames {
        return GetConfigurationResponse.AppSourceNames(
            sourceApp = apiAppSourceNames.sourceApp,
            friendlyName = apiAppSourceNames.friendlyName
        )
    }

    /**
     * Builds the entry through property assignment; a missing character or replacement becomes "".
     */
    private fun transform(apiEventReplacingCharactersModel: ApiGetConfigurationResponse.ApiEventReplacingCharactersModel): GetConfigurationResponse.EventReplacingCharactersModel {
        return GetConfigurationResponse.EventReplacingCharactersModel().apply {
            character = apiEventReplacingCharactersModel.character ?: ""
            replacement = apiEventReplacingCharactersModel.replacement ?: ""
        }
    }

    /**
     * The three document values are copied without defaults.
     */
    private fun transform(apiModel: ApiLegalDocuments):
            LegalDocuments {
        return LegalDocuments().apply {
            terms = apiModel.terms
            marketingTerms = apiModel.marketingTerms
            privacy = apiModel.privacy
        }
    }

    /**
     * Every text field goes through getOrEmpty, and the API's mobileAction fills appActionMobile.
     * The isEligible check happens in the caller.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiSingleBannerSectionModel): KmmSingleBannerSectionModel {
        return KmmSingleBannerSectionModel(
            title = apiModel.title.getOrEmpty(),
            titleColor = apiModel.titleColor.getOrEmpty(),
            description = apiModel.description.getOrEmpty(),
            descriptionColor = apiModel.descriptionColor.getOrEmpty(),
            backgroundColor = apiModel.backgroundColor.getOrEmpty(),
            cta = apiModel.cta.getOrEmpty(),
            ctaColor = apiModel.ctaColor.getOrEmpty(),
            appActionMobile = apiModel.mobileAction.getOrEmpty(),
            mobileImage = ImageModelTransformer.transform(apiModel.mobileImage)
        )
    }

    /**
     * Renames fields on the way: description fills content and buttonColor fills backgroundColor.
     * targetVersion keeps only the android value and is null when the whole targetVersion block is
     * missing.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.WhatsNew): GetConfigurationResponse.WhatsNew {
        return GetConfigurationResponse.WhatsNew(
            title = apiModel.title,
            image = ImageModelTransformer.transform(apiModel.image),
            content = apiModel.description,
            backgroundColor = apiModel.buttonColor,
            targetVersion = apiModel.targetVersion?.android,
        )
    }

    /**
     * A missing list becomes a new empty ArrayList. A present list is mapped item by item, turned
     * into an ArrayList and then copied into another new ArrayList.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiGDPRConsent):
            KmmGDPRConsent {
        return KmmGDPRConsent(
            titleText = apiModel.titleText ?: "",
            descriptionText = apiModel.descriptionText ?: "",
            infoBlocks = apiModel.infoBlocks?.map { transform(it) }?.toArrayList()?.let { ArrayList(it) } ?: ArrayList(),
            reminders = apiModel.reminders?.map { transform(it) }?.toArrayList()?.let { ArrayList(it) } ?: ArrayList(),
        )
    }

    /**
     * The image goes to ImageModelTransformer, and a missing text becomes "".
     */
    private fun transform(
        apiInfoBlock: ApiGetConfigurationResponse.ApiGDPRConsentInfoBlock
    ): KmmGDPRConsentInfoBlock {
        return KmmGDPRConsentInfoBlock(
            image = ImageModelTransformer.transform(apiInfoBlock.image),
            infoTextContent = apiInfoBlock.text ?: "",
        )
    }

    /**
     * A null key becomes "" and null days becomes 0.
     */
    private fun transform(
        apiGdprReminder: ApiGetConfigurationResponse.ApiGDPRReminder
    ): KmmGDPRReminder {
        return KmmGDPRReminder(
            key = apiGdprReminder.key ?: "",
            days = apiGdprReminder.days ?: 0,
        )
    }

    /**
     * bafV2 may be null; the nullable BafModel overload below turns that into a default model.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiReferralModel):
            GetConfigurationResponse.ReferralModel {
        return GetConfigurationResponse.ReferralModel(
            bafModel = transform(apiModel.bafV2)
        )
    }

    /**
     * A null API model returns a default BafModel, so the referral's bafModel is never null. The
     * promo texts are mapped first, and orEmpty turns missing texts into an empty list, so addAll
     * always receives a list.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiBafModel?):
            GetConfigurationResponse.BafModel {
        apiModel ?: return GetConfigurationResponse.BafModel()
        val textContent =
            apiModel.texts?.map { promoBanner -> PromoBannerModelTransformer.transform(promoBanner) }
                .orEmpty()
        return GetConfigurationResponse.BafModel().apply {
            apiModel.benefit?.let {
                // benefit is stored through toInt(), and only when it is present.
                benefit = it.toInt()
            }

            apiModel.couponsEnabled?.let {
                couponsEnabled = it
            }

            challengeBenefitText = apiModel.challengeBenefitText.getOrEmpty()
            image = ImageModelTransformer.transform(apiModel.image)
            texts.addAll(textContent)

            // let is called without ?. here, so a DynamicLinkTextContentModel is always built. If
            // the API block is null, all three fields go through getOrEmpty with null inputs.
            apiModel.dynamicLinkTextContent.let {
                dynamicLinkTextContent = GetConfigurationResponse.BafModel.DynamicLinkTextContentModel(
                    title = it?.title.getOrEmpty(),
                    description = it?.description.getOrEmpty(),
                    rateDescription = it?.rateDescription.getOrEmpty(),
                )
            }
        }
    }

    /**
     * terms comes from the API, but termsURL and termsTitle are fixed constants that the API
     * cannot override. The API's diy block is mapped into the dyi property, and the result is null
     * when diy is missing.
     */
    private fun transform(apiRewardsModel: ApiGetConfigurationResponse.ApiRewardsModel): GetConfigurationResponse.RewardsModel {
        return GetConfigurationResponse.RewardsModel().apply {
            terms = apiRewardsModel.terms
            termsURL =
                "https://files.example/configuration/giftVoucherTerms.html"
            termsTitle = "Όροι Δωροεπιταγών"
            dyi = transform(apiRewardsModel.diy)

            apiRewardsModel.mb?.let {
                mb = transform(it)
            }

            apiRewardsModel.partners?.let {
                partners = transform(it)
            }

            // Also a plain let, so TutorialGifs is always built, and a missing block passes null
            // to each of the four image transforms.
            apiRewardsModel.tutorialGifs.let { tutorialGifs ->
                this.tutorialGifs = GetConfigurationResponse.TutorialGifs(
                    orderProcessTutorialGif = ImageModelTransformer.transform(tutorialGifs?.orderProcess),
                    pointsRedeemTutorialGif = ImageModelTransformer.transform(tutorialGifs?.pointsRedemption),
                    gbRewardClaimTutorialGif = ImageModelTransformer.transform(tutorialGifs?.gbRewardClaim),
                    firstCardPaymentTutorialGif = ImageModelTransformer.transform(tutorialGifs?.firstCardPayment),
                )
            }

            // The API footer is used when present; otherwise a fixed Greek default footer text is
            // stored.
            euro.footer = apiRewardsModel.euro?.footer
                ?: "Για κάθε 4€ παραγγελίας μπορείς να εξαργυρώσεις 1600 πόντους. Για κάθε 1600 πόντους που εξαργυρώνεις κερδίζεις έκπτωση 1€. Για τις κατηγορίες Super Market και Φρέσκα Τρόφιμα για κάθε 10€ παραγγελίας μπορείς να εξαργυρώσεις 1600 πόντους.\n\nΑν περάσουν 90 μέρες χωρίς να έχεις κάνει παραγγελία, οι πόντοι σου διαγράφονται. Μην ανησυχείς, αν ξεχαστείς θα σου στείλουμε ειδοποίηση πριν την διαγραφή τους.\n"
        }
    }

    /**
     * Missing values become 30 days, an empty sortingTag and an empty HashMap.
     * weightForSecondaryCuisineSorting is copied into synergyWeight with no default.
     */
    private fun transform(apiShopsInfo: ApiGetConfigurationResponse.ApiShopsInfo): GetConfigurationResponse.ShopsInfo {
        return GetConfigurationResponse.ShopsInfo(
            newTagDaysLimit = apiShopsInfo.newTagDaysLimit ?: 30,
            sortingTag = apiShopsInfo.sortingTag ?: "",
            sortingsInfo = apiShopsInfo.sortingInfo ?: HashMap(),
            synergyWeight = apiShopsInfo.weightForSecondaryCuisineSorting
        )
    }

    /**
     * Card details are looked up from productType and bank through
     * CardDetailsModel.getForBankLoyaltyInfo. The verification alert and checkout objects are
     * always built, even when their API blocks are null, and each image is converted with
     * toKmmImage only if the image transform returned a value.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiBankLoyaltyInfo): KmmBankLoyaltyInfo {
        val cardDetail = CardDetailsModel.getForBankLoyaltyInfo(apiModel.productType, apiModel.bank)

        val loyaltyName = apiModel.loyaltyName.getOrEmpty()
        val businessVertical = apiModel.businessVertical.getOrEmpty()

        val verificationAlertInfo = apiModel.verificationAlert.let {

            KmmBankLoyaltyInfo.VerificationAlertInfo(
                contentColor = it?.contentColor.getOrEmpty(),
                title = it?.title.getOrEmpty(),
                description = it?.description.getOrEmpty(),
                backgroundColor = it?.backgroundColor.getOrEmpty(),
                image = ImageModelTransformer.transform(it?.image)?.toKmmImage(),
            )
        }

        val checkoutInfo = apiModel.checkout.let {
            KmmBankLoyaltyInfo.CheckoutInfo(
                smallLogo = ImageModelTransformer.transform(it?.smallLogo)?.toKmmImage(),
                bigLogo = ImageModelTransformer.transform(it?.bigLogo)?.toKmmImage(),
                points = ImageModelTransformer.transform(it?.pointsImage)?.toKmmImage(),
            )
        }

        return KmmBankLoyaltyInfo(
            cardDetail = cardDetail,
            loyaltyName = loyaltyName,
            verificationAlertInfo = verificationAlertInfo,
            checkout = checkoutInfo,
            businessVertical = businessVertical,
        )
    }

    /**
     * Pages are appended in the order the API lists them; their position values are copied but not
     * used for sorting here. A missing skipOnBoarding becomes false.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiOnBoardingModel): GetConfigurationResponse.OnBoardingModel {
        return GetConfigurationResponse.OnBoardingModel().apply {

            apiModel.pages?.forEach { page ->
                pages.add(
                    transform(page)
                )
            }

            skipOnBoarding = apiModel.skipOnBoarding ?: false
        }
    }

    /**
     * A null position becomes 0 and a null text becomes "".
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiOnBoardingPageModel):
            GetConfigurationResponse.OnBoardingPageModel {
        return GetConfigurationResponse.OnBoardingPageModel().apply {
            image = ImageModelTransformer.transform(apiModel.image)
            position = apiModel.position ?: 0
            text = apiModel.text ?: ""
        }
    }

    /**
     * Copied without defaults; minimumAmount and maximumAmount fill minAmount and maxAmount.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiEkeInfoModel):
            KmmEkeInfoModel {
        return KmmEkeInfoModel(
            name = apiModel.name,
            title = apiModel.title,
            descriptionTemplate = apiModel.descriptionTemplate,
            minAmount = apiModel.minimumAmount,
            maxAmount = apiModel.maximumAmount,
            amounts = apiModel.amounts,
        )
    }

    /**
     * Main and modal banner texts are appended in API order to the model's existing lists, and a
     * missing successText becomes "".
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiBAFTextModel): BAFTextModel {
        return BAFTextModel().apply {
            apiModel.mainText?.forEach {
                mainText.add(PromoBannerModelTransformer.transform(it))
            }

            apiModel.modalText?.forEach {
                modalText.add(PromoBannerModelTransformer.transform(it))
            }

            successText = apiModel.successText ?: ""
        }
    }


    /**
     * A null source gives null, so the caller's dyi property is cleared when the API sends no diy
     * block.
     */
    private fun transform(source: ApiGetConfigurationResponse.ApiRewardsDYIModel?): GetConfigurationResponse.RewardsDYIModel? {
        return if (source == null) {
            null
        } else {
            GetConfigurationResponse.RewardsDYIModel().apply {
                title = source.title
                description = source.description
                buttonTitle = source.buttonTitle
                image = ImageModelTransformer.transform(source.image)
            }
        }
    }

    /**
     * A missing available flag is treated as true, and missing dates become 0L. title and message
     * are copied with no default.
     */
    private fun getDownTimeModel(apiDownTimeModel: ApiGetConfigurationResponse.ApiDownTimeModel): GetConfigurationResponse.DownTimeModel {
        return GetConfigurationResponse.DownTimeModel().let { model ->
            model.available = apiDownTimeModel.available ?: true
            model.fromDate = apiDownTimeModel.fromDate ?: 0L
            model.toDate = apiDownTimeModel.toDate ?: 0L
            model.title = apiDownTimeModel.title
            model.message = apiDownTimeModel.message

            return@let model
        }
    }

    /**
     * generic is set only when present, and every targeted prompt is appended after going through
     * the same info mapper.
     */
    private fun getUpdatePromptModel(apiUpdatePromptModel: ApiGetConfigurationResponse.ApiUpdatePromptModel): GetConfigurationResponse.UpdatePromptModel {
        return GetConfigurationResponse.UpdatePromptModel().let { model ->

            apiUpdatePromptModel.generic?.let { apiUpdatePromptInfoModel ->
                model.generic = getUpdatePromptInfoModel(apiUpdatePromptInfoModel)
            }

            apiUpdatePromptModel.targeted?.forEach { apiUpdatePromptInfoModel ->
                model.targeted.add(
                    getUpdatePromptInfoModel(apiUpdatePromptInfoModel)
                )
            }

            return@let model
        }
    }

    /**
     * Each field is overwritten only when the API value is non-null, so the model's own defaults
     * survive for missing values. The API's updateMessage fills message.
     */
    private fun getUpdatePromptInfoModel(apiUpdatePromptInfoModel: ApiGetConfigurationResponse.ApiUpdatePromptInfoModel): GetConfigurationResponse.UpdatePromptInfoModel {
        return GetConfigurationResponse.UpdatePromptInfoModel().let { model ->

            apiUpdatePromptInfoModel.title?.let { model.title = it }
            apiUpdatePromptInfoModel.appVersion?.let { model.appVersion = it }
            apiUpdatePromptInfoModel.forceUpdate?.let { model.forceUpdate = it }
            apiUpdatePromptInfoModel.updateMessage?.let { model.message = it }
            apiUpdatePromptInfoModel.updateButtonTitle?.let { model.updateButtonTitle = it }
            apiUpdatePromptInfoModel.cancelButtonTitle?.let { model.cancelButtonTitle = it }

            return@let model
        }
    }

    /**
     * Follows the same only-when-present pattern for the texts. Skins are appended in API order.
     * The return inside let returns from this function directly.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiRewardsMBInfoModel): GetConfigurationResponse.RewardsMBInfoModel {
        return GetConfigurationResponse.RewardsMBInfoModel().let { model ->
            apiModel.title?.let { model.title = it ?: "" }
            apiModel.header?.let { model.header = it ?: "" }
            apiModel.footer?.let { model.footer = it ?: "" }
            apiModel.buttonTitle?.let { model.buttonTitle = it ?: "" }
            apiModel.skins?.forEach {
                model.skins.add(transform(it))
            }

            return model
        }
    }

    /**
     * offerIndicator fills bestRewardIndicator. Text fields default to "", except
     * packageSelectionTitle, which is copied as is.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiRewardsMBSkinsModel): GetConfigurationResponse.RewardsMBSkinsModel {
        return GetConfigurationResponse.RewardsMBSkinsModel().let { model ->
            model.header = apiModel.header ?: ""
            model.footer = apiModel.footer ?: ""
            model.logo = ImageModelTransformer.transform(apiModel.logo)
            model.informativeModalBanner =
                ImageModelTransformer.transform(apiModel.informativeModalBanner)
            model.bestRewardIndicator =
                ImageModelTransformer.transform(apiModel.offerIndicator)
            model.packageSelectionTitle = apiModel.packageSelectionTitle
            model.segment = apiModel.segment ?: ""
            model.segmentTitle = apiModel.segmentTitle ?: ""
            model.title = apiModel.title ?: ""
            model.name = apiModel.name ?: ""
            model.freeRewardsTitle = apiModel.freeRewardsTitle ?: ""
            return model
        }
    }

    /**
     * discountRate fills eurosDiscountRate, and a missing canSave becomes false. The seven logos
     * and placeholders each go through ImageModelTransformer.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiSmLoyaltyInfoModel): KmmSmLoyaltyInfo {
        return KmmSmLoyaltyInfo().apply {
            integrator = apiModel.integrator
            smName = apiModel.smName
            longCardName = apiModel.longCardName
            shortCardName = apiModel.shortCardName
            contactPhone = apiModel.contactPhone
            pointsRedeemRate = apiModel.pointsRedeemRate
            eurosDiscountRate = apiModel.discountRate
            loyaltyTerms = apiModel.loyaltyTerms
            personalDataTermsUrl = apiModel.personalDataTermsUrl
            findCardTermsUrl = apiModel.findCardTermsUrl
            barcodeGenerator = apiModel.barcodeGenerator
            canSave = apiModel.canSave ?: false
            isPhysical = apiModel.isPhysical
            superMarketLogoWide = ImageModelTransformer.transform(apiModel.superMarketLogoWide)
            orderAcceptanceLogo = ImageModelTransformer.transform(apiModel.orderAcceptanceLogo)
            orderHistoryLogo = ImageModelTransformer.transform(apiModel.orderHistoryLogo)
            checkoutDiscountLogo = ImageModelTransformer.transform(apiModel.checkoutDiscountLogo)
            bigCardPlaceholder = ImageModelTransformer.transform(apiModel.bigCardPlaceholder)
            smallCardPlaceholder = ImageModelTransformer.transform(apiModel.smallCardPlaceholder)
            guestCardPlaceholder = ImageModelTransformer.transform(apiModel.guestCardPlaceholder)
        }
    }

    /**
     * Only title and header are set, and each only when the API provides it.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiRewardsPartnersInfoModel): GetConfigurationResponse.RewardsPartnersInfoModel {
        return GetConfigurationResponse.RewardsPartnersInfoModel().let { model ->
            apiModel.title?.let { model.title = it ?: "" }
            apiModel.header?.let { model.header = it ?: "" }
            return model
        }
    }

    /**
     * image and title are set only when present, so a missing one keeps the ClaimCouponInfoModel
     * default.
     */
    private fun transform(apiModel: ApiGetConfigurationResponse.ApiClaimCouponInfoModel): ClaimCouponInfoModel {
        return ClaimCouponInfoModel().let {
            apiModel.image?.let { image -> it.image = ImageModelTransformer.transform(image) }
            apiModel.title?.let { title -> it.title = title }
            return it
        }
    }

    /**
     * Copies the four extras price fields as they are, with no defaults for missing values.
     */
    private fun transform(
        apiModel: ApiGetConfigurationResponse.ApiExtrasPriceConfigInfo
    ): KmmExtrasPriceConfigInfo {
        return KmmExtrasPriceConfigInfo(
            descriptionTemplate = apiModel.descriptionTemplate,
            amounts = apiModel.amounts,
            minimumAmount = apiModel.minimumAmount,
            maximumAmount = apiModel.maximumAmount,
        )
    }
}

/*
 * Turns a coupon into the text and shop list that a promo landing page shows. updateFromCoupon
 * sets the button title and mobile action, then builds detailsDescription from the coupon's
 * description. It appends labelled sections for expiry, last redemption, remaining balance and
 * code, then rebuilds shops from open shops that match the coupon's collection types.
 * attributedDescription later reads either the styled text models in detailsDescriptionTexts or
 * that built description. All results live in mutable public fields, so callers read them once the
 * suspend call has returned.
 */
package gr.dorvovik.box.boxCode.viewModels

import android.text.SpannableStringBuilder

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getColorNoAlpha
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.PromoBannerModelTransformer
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.orNow
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmTextModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopsSortingHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.getIf

class LandingPageViewModel {

    class Filters {

        var limitResultsToDaas = false
        var displayDaasShops = false
        var ineligibleShops: ArrayList<Int> = arrayListOf()
        var tagIds: ArrayList<String> = arrayListOf()
        var shopGroups: ArrayList<String> = arrayListOf()
        var offerKinds: ArrayList<String> = arrayListOf()
        var primaryOrSecondaryCuisines: ArrayList<String> = arrayListOf()
        var groupings: ArrayList<String> = arrayListOf()
    }

    var coupon: KmmPromoBannerCouponModel? = null
    var isDisplayedAutomatically = false
    var isFromMainView = false
    var id: String? = null
    var image: KmmAsset? = null
    var title: String? = null
    var slug: String? = null
    var buttonTitle: String? = null
    /**
     * Built by updateFromCoupon and then grown in place by append calls. If the coupon info has no
     * detailsDescription, this stays null and every later append is skipped through the safe
     * calls.
     */
    var detailsDescription: SpannableStringBuilder? = null
    /**
     * When this holds any entries, it takes precedence over detailsDescription in
     * attributedDescription. updateFromCoupon never fills it.
     */
    val detailsDescriptionTexts = arrayListOf<KmmTextModel>()
    var mobileAction: String? = null
    var chains = arrayListOf<String>()
    var shopIds = arrayListOf<String>()
    var cuisines = arrayListOf<String>()
    var cuisineIds = arrayListOf<String>()
    var shopCampaigns = arrayListOf<String>()
    var shopCollectionTypes = arrayListOf<Int>()
    val filters = Filters()
    /**
     * Replaced as a whole by updateShopsFromCoupon. The early returns there leave the previous
     * list in place.
     */
    var shops = arrayListOf<ShopCellViewModel>()

    /**
     * After updateFromCoupon alone, the texts list is empty, so the getter returns the built
     * detailsDescription.
     */
    val attributedDescription: SpannableStringBuilder
        get() = if (detailsDescriptionTexts.isNotEmpty()) getOldAttributedDescription() else getBlocksAttributedDescription()

    suspend fun updateFromCoupon(coupon: KmmCouponModel?) {

        // A null coupon leaves every field as it was, and the shop list is not refreshed.
        coupon ?: return

        val couponInfo = coupon.info

        // Without info, the description and button steps are skipped, but shops are still
        // refreshed at the end.
        couponInfo?.let { info ->
            buttonTitle = if (coupon.checkForRedemption()) {
                getStringRes(MR.strings.activate)
            } else {
                info.ctaTitle ?: ""
            }
            mobileAction = info.mobileAction
            detailsDescription =
                info.detailsDescription?.let { PromoBannerModelTransformer.transform(it) }

            val expires = coupon.expirationDate
            // An empty expiration string adds no expiry section. Otherwise the value is parsed
            // with a millisecond, zone-offset pattern and formatted as a date plus a time with the
            // at-prefix.
            if (expires.isNotEmpty()) {
                val date = DateUtils.getDateFromString(expires, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").orNow()
                val endDateItemDate = KmmLocalizationManager.getDateAndTimeFormattedSeparately(
                    date.millis,
                    getStringRes(MR.strings.at_prefix_for_time),
                    true
                )

                val expirationText = getStringRes(MR.strings.expiration_date)
                // The date itself is styled bold at size 16 in the neutral text color, while its
                // label only passes through getParsedLinks.
                val endDateToAppend = SpanUtils.getSpannableSting(
                    TypographyWeightEnum.Bold,
                    PromoBannerModelTransformer.getParsedLinks(
                        endDateItemDate,
                        16
                    ).toString(),
                    16,
                    neutralScheme.basicText.intColor
                )

                // Each section is separated by a blank line, with the label and its value on
                // consecutive lines. The sections always appear in this order: expiry, last
                // redemption, balance, code.
                detailsDescription?.append("\n\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        expirationText,
                        16
                    )
                )
                detailsDescription?.append("\n")
                detailsDescription?.append(endDateToAppend)

            }

            // Both values must be non-empty. disabledText only gates this section and does not
            // appear in the text.
            if (coupon.redemptionDate.isNotEmpty() && coupon.disabledText.isNotEmpty()) {
                val date = DateUtils.getDateFromString(coupon.redemptionDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").orNow()

                val endDateItemDate =
                    KmmLocalizationManager.getDateAndTimeFormattedSeparately(
                        date.millis,
                        getStringRes(MR.strings.at_prefix_for_time),
                        true
                    )

                val lastRedeemedText = getStringRes(MR.strings.last_redeemed)

                val remainingValueText = getStringRes(
                    MR.strings.coupon_remaining_value_price,
                    endDateItemDate
                )

                detailsDescription?.append("\n\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        lastRedeemedText,
                        16
                    )
                )
                detailsDescription?.append("\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        remainingValueText,
                        16
                    )
                )

            }

            // The balance section is added only when remainingValue is present. Its amount is
            // converted with toInt before being formatted by AmountUtils.toPrice and wrapped in
            // the bold_text string.
            info.remainingValue?.let {
                val remainingValueText = getStringRes(
                    MR.strings.balance_is
                )

                val remainingValueResult = getStringRes(
                    MR.strings.bold_text,
                    AmountUtils.toPrice(it.toInt(), 2, 2, true, false)
                )
                detailsDescription?.append("\n\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        remainingValueText,
                        16
                    )
                )
                detailsDescription?.append("\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        remainingValueResult,
                        16
                    )
                )
            }

            // The code section appears only when the coupon has a non-empty code.
            if (coupon.code.isNotEmpty()) {
                val message = getStringRes(MR.strings.coupon_the_code_is)
                val couponCode =
                    getStringRes(
                        MR.strings.coupon_remaining_value_price,
                        coupon.code
                    )

                detailsDescription?.append("\n\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        message,
                        16
                    )
                )
                detailsDescription?.append("\n")
                detailsDescription?.append(
                    PromoBannerModelTransformer.getParsedLinks(
                        couponCode,
                        16
                    )
                )
            }
            // This trailing newline is appended even when none of the optional sections were
            // added.
            detailsDescription?.append("\n")
        }

        updateShopsFromCoupon(coupon)
    }

    /**
     * Each text model becomes its own span, and the spans are concatenated with no separator.
     * Missing values fall back to the "regular" weight, empty text, size 16 and the neutral text
     * color.
     */
    private fun getOldAttributedDescription(): SpannableStringBuilder {
        // The getter already checks for entries, but this guard keeps a direct call on an empty
        // list returning an empty builder.
        if (detailsDescriptionTexts.isNullOrEmpty()) {
            return SpannableStringBuilder("")
        }

        val defaultColor = neutralScheme.basicText.intColor

        val spannableBuilder = SpannableStringBuilder("")
        detailsDescriptionTexts.forEach {
            spannableBuilder.append(
                SpanUtils.getSpannableSting(
                    weightInput = TypographyWeightEnum.fromString(
                        it.font ?: "regular"
                    ),
                    textInput = it.text ?: "",
                    sizeInput = it.size ?: 16,
                    colorInput = it.color?.let { colorModel ->
                        colorModel.getColorNoAlpha()
                    } ?: defaultColor
                )
            )
        }
        return spannableBuilder
    }

    /**
     * Returns the stored builder itself rather than a copy, so appending to the result also
     * changes detailsDescription. A null or empty description yields a fresh empty builder.
     */
    private fun getBlocksAttributedDescription(): SpannableStringBuilder {
        return if (detailsDescription.isNullOrEmpty()) {
            SpannableStringBuilder("")
        } else {
            detailsDescription ?: SpannableStringBuilder("")
        }
    }

    private suspend fun updateShopsFromCoupon(
        coupon: KmmCouponModel
    ) {

        // With no collection types or with empty shop filters, the method returns before the shop
        // list is touched.
        if (coupon.collectionTypes.isEmpty()) {
            return
        }

        if (coupon.info?.shopsFiltering?.hasEmptyFilters().orFalse()) {
            return
        }

        // Keeps open shops whose collectionType is in the coupon's list. For example, types [1, 3]
        // keep shops of type 1 or 3 and drop a shop of type 2.
        val openShopsFiltered = ShopsSingleton.sharedInstance.openShops().filter {
            coupon.collectionTypes.contains(it.collectionType)
        }.toArrayList()

        // Sorts by order groups for the coupon destination, passing null as the third argument.
        val mappedShops = ShopsSortingHelper.sortShopsByOrdersGroups(
            openShopsFiltered,
            KmmShopsSortingHelper.ShopsDestination.SHOPS_FOR_COUPONS,
            null
        )

        // The coupon's synergy is passed on only when it is set
        val eligibleCouponSynergiesToShow = arrayListOf(coupon.synergy ?: "")
            .getIf { coupon.synergy.isNotNullOrEmpty() }

        // The cells receive a one-element synergy list when the coupon has a synergy, and an empty
        // list otherwise.
        shops = ShopsSortingHelper.mapToShopCellViewModel(
            mappedShops,
            eligibleCouponSynergiesToShow ?: emptyList()
        )
    }
}

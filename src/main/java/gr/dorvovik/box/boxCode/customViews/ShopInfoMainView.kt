/*
 * Fills a shop header from a ShopModel: logo, name, cuisines, accepted payment icons, minimum
 * order price and delivery fee range. Colours come from the neutral scheme once, at construction.
 * setShop writes only content, so repeated calls keep the styling. Both info lines are built by
 * getInfoText, which joins a label and a value into one styled string.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.ViewShopInfoMainBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper

class ShopInfoMainView : FrameLayout {

    private lateinit var binding: ViewShopInfoMainBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        binding = ViewShopInfoMainBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        setupColorsWithRAD()
    }

    /**
     * Builds "label:   value", with the label and separator in regular weight and the value in
     * medium weight. For example, label "Delivery fee" with input "1,00 €" gives "Delivery fee:
     * 1,00 €", with only the amount emphasised.
     */
    private fun getInfoText(label: String, input: String): SpannableStringBuilder {
        return StringUtilsV2.getFormattedTextV2(
            Pair(
                label,
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)
                )
            ),
            Pair(
                ":   ",
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)
                )
            ),
            Pair(
                input,
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Medium)
                )
            )
        )
    }


    private fun setupColorsWithRAD(){
        binding.name.setTextColor(neutralScheme.basicText.intColor)
        binding.cuisines.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.paymentMethodLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.separator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding.card.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.cash.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.edenred.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.minimumOrderInfo.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.deliveryFeeInfo.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    fun setShop(shop: ShopModel?) {
        // A null shop returns early and leaves whatever was shown before untouched.
        if (shop == null) return
        with(binding) {
            ImageUtilities.loadImage(
                image = shop.logoImage,
                imageView = mainBoxImageView
            )
            name.text = shop.name
            cuisines.text = ShopModelHelper.getCuisinesString(shop, true)

            paymentMethodLabel.text = MR.strings.payment_with.getStringRes()
            card.setVisibleOrGone(shop.isCard)
            cash.setVisibleOrGone(shop.isCash)
            // The edenred icon is hidden for every shop, whatever the model holds.
            edenred.setVisibleOrGone(false)

            val priceString = AmountUtils.toPrice(shop.minimumAllowedDeliveryOrderTotalPrice, 0, 2, true, false)

            // The !! expects toPrice to return a value here; a null result throws
            // NullPointerException.
            minimumOrderInfo.text = getInfoText(MR.strings.box_minimum_price_title.getStringRes(), priceString!!)
            // The fee line is written only when the shop has a delivery fee. Otherwise
            // deliveryFeeInfo keeps its previous text, from the layout or an earlier setShop call.
            // The fee list is converted twice, once for the check and once for the range.
            if (KmmDeliveryFeeHelper().hasDeliveryFee(ShopModelHelper.getKmmDeliveryFees(shop.deliveryFees).toMutableList()))
            {
                deliveryFeeInfo.text = getInfoText(MR.strings.delivery_fee.getStringRes(), KmmDeliveryFeeHelper().getDeliveryFeeMinMaxRangeForInsideShop(ShopModelHelper.getKmmDeliveryFees(shop.deliveryFees).toMutableList()))
            }
        }
    }
}

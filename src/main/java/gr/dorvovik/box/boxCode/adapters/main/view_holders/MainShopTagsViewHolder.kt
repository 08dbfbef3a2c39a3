package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.os.Handler
import android.os.Looper

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.removeViewById
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.BoxShopTagsSectionBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

class MainShopTagsViewHolder(private val binding: BoxShopTagsSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    private var shop: ShopCellViewModel? = null

    companion object

    /**
     * Does nothing when no shop is bound. The category lookup and the logging run on the IO thread
     * through runOnIOThreadWithLogger. Here index is always 1 and the row position goes in
     * positionIndex as text, unlike the impression event, which puts the position in index.
     */
    fun sendShopSelectPromotionEvent(slug: String?, position: Int) {
        shop?.let { shop ->
            runOnIOThreadWithLogger {
                val (mainCategoryName, secondaryCategoryName) = shop.getMainAndSecondCategory()
                ECommerceLogger.sendSelectPromotionEvent(
                    ECommerceLogger.AnalyticsShopModel(
                        ECommerceLogger.AnalyticsShopViewModel(
                            shopCellViewModel = shop,
                            mainCategoryName = mainCategoryName,
                            secondaryCategoryName = secondaryCategoryName
                        ),
                        "homepage",
                        null,
                        index = 1,
                        slug = slug,
                        positionIndex = position.toString(),
                    ),
                    "homepage"
                )
            }
        }
    }

    /**
     * Reports one impression for the bound shop, with the adapter position as its index; it is
     * skipped when no shop is bound.
     */
    private fun sendViewPromotionEvent(slug: String?, position: Int) {
        shop?.let { shop ->
            runOnIOThreadWithLogger {
                val (mainCategoryName, secondaryCategoryName) = shop.getMainAndSecondCategory()
                ECommerceLogger.sendPromotionImpressions(
                    arrayListOf(
                        ECommerceLogger.AnalyticsShopModel(
                            ECommerceLogger.AnalyticsShopViewModel(
                                shopCellViewModel = shop,
                                mainCategoryName = mainCategoryName,
                                secondaryCategoryName = secondaryCategoryName
                            ),
                            "homepage",
                            null,
                            index = position,
                            slug = slug,
                        )
                    ), "homepage"
                )
            }
        }
    }

    /**
     * Colors come from neutralScheme on every bind, so a recycled row always repaints with the
     * current scheme.
     */
    private fun setupColorsWithRAD() {
        binding.shopTitle.setTextColor(neutralScheme.basicText.intColor)
        binding.boxShopCellExtraInfo.deliveryFeeIcon.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.boxShopCellExtraInfo.deliveryFeeLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.boxShopCellExtraInfo.deliveryTimeIcon.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.boxShopCellExtraInfo.deliveryTimeLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.boxShopCellExtraInfo.minimumOrderIcon.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding.boxShopCellExtraInfo.minimumOrderLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    private fun BoxShopTagsSectionBinding.setupTagViews() {
        shop?.let {
            BoxTagView.setupTag(it.longTags, premiumTagsContainer)
        }
    }

    private fun BoxShopTagsSectionBinding.updateExtraInfo() {
        val currentShop = shop ?: return

        boxShopCellExtraInfo.deliveryFeeLabel.text = currentShop.deliveryFee

        // The delivery time is shown only when the estimate is positive. When hidden, the
        // minimum-order block loses its 4 dp start margin so it sits flush where the time block
        // was.
        if (currentShop.deliveryTimeEstimation > 0) {
            boxShopCellExtraInfo.deliveryTimeContainer.isVisible = true
            boxShopCellExtraInfo.deliveryTimeLabel.text = getStringRes(
                MR.strings.minutes_symbol,
                currentShop.deliveryTimeEstimation
            )
            boxShopCellExtraInfo.minimumOrderContainer.setMarginStart(toPx(4))
        } else {
            boxShopCellExtraInfo.deliveryTimeContainer.isVisible = false
            boxShopCellExtraInfo.minimumOrderContainer.setMarginStart(0)
        }

        // Formats the minimum order as a euro amount with between 0 and 2 decimal places.
        boxShopCellExtraInfo.minimumOrderLabel.text = currentShop.minimumOrderPrice.formatWithEuro(0, 2, true, false)
    }

    private fun BoxShopTagsSectionBinding.updateShopDetails() {
        shop?.let {
            ImageUtilities.loadImage(it.cuisineImage, heroImageBgView)
            ImageUtilities.loadImage(it.logoImage, shopImage)

            shopTitle.text = it.shopTitle
            ViewUtils.setVisibleOrGone(newTag, it.isNew)

            with(ShopModelHelper) {
                it.setRating(ratingTitle, ratingIcon)
            }
        }
    }

    fun update(
        section: SectionModel,
        shop: ShopCellViewModel?,
        type: KmmMyBoxSectionType,
        listener: MyBoxHeaderAdapterListener?,
        position: Int
    ) {
        // Stored before the setup helpers run, since each of them reads this field; with a null
        // shop they skip their updates and the views keep values from the previous bind.
        this.shop = shop

        setupColorsWithRAD()
        binding.setupTagViews()
        binding.updateShopDetails()
        binding.updateExtraInfo()

        // An impression event is sent on every bind, so scrolling a row off screen and back, or
        // rebinding it, sends it again.
        sendViewPromotionEvent(section.slug, position)

        with(binding.root) {
            setOnClickListener {
                if(!isEnabled) return@setOnClickListener
                isEnabled = false
                // Re-enables the row 600 ms later, so a double tap inside that window opens the
                // shop only once; the click listener checks isEnabled first to drop those taps.
                Handler(Looper.getMainLooper()).postDelayed({ isEnabled = true }, 600L)
                shop?.let {
                    sendShopSelectPromotionEvent(section.slug, position)
                    // Uses the shop captured at bind time, not the field, so each click refers to
                    // the shop this row was bound with.
                    listener?.shopClicked(shop, type, null, null, section.slug)
                }
            }
        }

        with(binding.imageContainer) {
            // A recycled holder may still hold the take-away icon from an earlier bind, so it is
            // removed by id before deciding again; without this, icons would pile up or show on
            // shops that offer delivery.
            removeViewById(R.id.deliveryTimeIcon)
            // A null shop counts as not take-away, so no icon is added.
            if (shop?.isOnlyForTakeAway.orFalse()) {
                addView(
                    ComposeView(binding.root.context).apply {
                        id = R.id.deliveryTimeIcon
                        setContent {
                            Image(
                                modifier = Modifier
                                    .height(18.dp)
                                    .width(20.dp),
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_clock_take_away),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Color(neutralScheme.elcLilium.intColor))
                            )
                        }
                    }
                )
            }
        }
    }
}

/*
 * Shows a bottom sheet of a campaign's suggested products. The user can change quantities through
 * the shared menu helper and send the products to the cart through SuggestionDialogSingleton. The
 * fields are set by getInstance. showDialog then builds one cell view model per valid product off
 * the main thread and shows the sheet. initView sets the texts and padding, attaches the adapter
 * to the same list, enables the CTA by total quantity and fills the campaign banner. updateDialog
 * copies cart quantities into the cells. closePermanently decides whether dismissing also resets
 * the singleton.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ProductPlainAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isMakeYourOwnProduct
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.databinding.DrinkSuggestionBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid

class ProductsSuggestionDialogFragment : BaseBottomSheetV2<DrinkSuggestionBottomSheetBinding>(),
    ProductCategoryListener {

    companion object {
        /**
         * Assigns fields straight on the new instance rather than through arguments. Leaving
         * isInCart at false makes the products carry the SHOP_MENU_BANNER analytics slot.
         */
        fun getInstance(
            suggestion: DrinkCampaignViewModel?,
            campaign: PromoCampaignModel,
            shopOrderHelper: ShopOrderHelper,
            shopMenuHelper: ShopMenuHelper?,
            isInCart: Boolean = false
        ): ProductsSuggestionDialogFragment {
            return ProductsSuggestionDialogFragment().apply {
                this.suggestion = suggestion
                this.campaign = campaign
                this.shopOrderHelper = shopOrderHelper
                this.shopMenuHelper = shopMenuHelper
                this.isInCart = isInCart
            }
        }
    }


    private var shopOrderHelper: ShopOrderHelper? = null
    private var shopMenuHelper: ShopMenuHelper? = null
    private var suggestion: DrinkCampaignViewModel? = null
    private var campaign: PromoCampaignModel? = null
    /**
     * Read in createDrinkCellVM to choose CART_REMINDER or SHOP_MENU_BANNER as each product's
     * analytics creative slot.
     */
    var isInCart = false
    /**
     * When true, onDismiss resets SuggestionDialogSingleton. showDialog sets it back to true.
     * Product taps that go to another flow set it to false, so the suggestion state survives that
     * dismissal.
     */
    var closePermanently = true
    private var adapter: ProductPlainAdapter? = null
    /**
     * Only DrinkSuggestionCellViewModel entries are added here. The adapter receives this same
     * list, so changing entries and then calling notifyDataSetChanged redraws the rows.
     */
    private var viewModels: ArrayList<Any> = arrayListOf()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DrinkSuggestionBottomSheetBinding {
        return DrinkSuggestionBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(getStringRes(MR.strings.drink_suggestion_title))
        setCTATitle(getStringRes(MR.strings.add_to_cart_suggestion_title))
        showHideCTA(true)
        binding?.pointsTextView?.text = getStringRes(MR.strings.points_caps_first)
        val parent = binding?.campaignTitleContainer?.parent as? View
        // Pads the bottom of the banner's parent so the content is not hidden under the
        // call-to-action button shown just before.
        val bottomPadding = resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt()
        parent?.setPadding(parent.paddingLeft, parent.paddingTop, parent.paddingRight, bottomPadding)
        setupView()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.drinkRecyclerView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.campaignTitleContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.borderViewLayout?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
        binding?.pointsMultiplierContainer?.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
        binding?.pointsMultiplierLabel?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.pointsTextView?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.couponBannerTitleLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.boxakiMainView?.setupCardWithStrokeAndBackground(neutralScheme.basicBackground.intColor,neutralScheme.basicStrokeSubtle.intColor)
    }

    /**
     * Skips null products and Realm objects that are no longer valid. It writes the analytics
     * fields onto the product object itself, and the cell starts at the product's own quantity.
     */
    private fun createDrinkCellVM(product: ProductModel?) {
        if (product?.isValid() != true)
            return
        product.analyticsCreativeSlot = if (isInCart) "CART_REMINDER" else "SHOP_MENU_BANNER"
        // Without a campaign, the campaign id falls back through the elvis operator and the name
        // goes through getOrEmpty.
        product.analyticsCampaignId = campaign?._id ?: ""
        product.analyticsCampaignName = getOrEmpty(campaign?.name)

        viewModels.add(DrinkSuggestionCellViewModel(product, product.quantity))
    }

    private suspend fun createViewModels() {
        // Builds the list only once, so calling showDialog again on the same instance does not add
        // duplicate rows.
        if (viewModels.isEmpty()) {
            suggestion?.products?.forEach {
                createDrinkCellVM(it)
            }
        }
    }

    /**
     * closePermanently is still true here, so onDismiss resets the singleton after addToCart has
     * run.
     */
    private fun didTapOnCartButton() {
        FirebaseUtilities.logEvent("add_cart_banner_product")
        SuggestionDialogSingleton.sharedInstance.addToCart()
        dismissAllowingStateLoss()
    }

    private fun initRecyclerView() {
        binding?.drinkRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.drinkRecyclerView?.setHasFixedSize(true)
        adapter = ProductPlainAdapter(context, viewModels, this@ProductsSuggestionDialogFragment)
        binding?.drinkRecyclerView?.adapter = adapter
    }

    private fun setupView() {
        initRecyclerView()
        updateUI()
        updateSuggestionView()
        // Starts the sheet scrolled to the top after the rows and banner have been filled.
        binding?.nestedScrollview?.scrollTo(0, 0)
    }

    private fun updateSuggestionView() {
        val campaign = campaign
        if (campaign != null) {
            binding?.couponBannerTitleLabel?.text = campaign.getText(KmmTextKeysEnum.DialogBannerText)
            ImageUtilities.loadImage(campaign.getImage(KmmImageKeysEnum.DRINKS_LIST_LOGO), binding?.bannerImageView)
            // A null points amount counts as 0. A positive amount, for example 50, shows the
            // points view with collected 50 and consumed 0, using the plus symbol. Otherwise the
            // multiplier label is shown, with 0 when the multiplier is null.
            if ((campaign.marketPlacePointsAmount ?: 0) > 0) {
                binding?.pointsMultiplierContainer?.visibility = View.GONE
                binding?.boxPointsView?.visibility = View.VISIBLE
                val loyaltyItem = UserLoyaltyModel().apply {
                    collectedPoints = campaign.marketPlacePointsAmount ?: 0
                    consumedPoints = 0
                }
                binding?.boxPointsView?.updateLoyaltyPoints(loyaltyItem, false, getStringRes(MR.strings.plus_symbol))
                binding?.boxPointsView?.updateFont(12f, 12f)
            } else {
                binding?.pointsMultiplierContainer?.visibility = View.VISIBLE
                binding?.boxPointsView?.visibility = View.GONE
                binding?.pointsMultiplierLabel?.text = getStringRes(
                    MR.strings.box_tag_multiplier_short_text, campaign.multiplier ?: 0
                )
            }
        } else {
            // Without a campaign the whole banner area is hidden.
            binding?.campaignTitleContainer?.visibility = View.GONE
        }
    }

    private fun updateUI() {
        val items = viewModels.mapNotNull { it as? DrinkSuggestionCellViewModel }
        // Adds up only the positive quantities. For quantities 2, 0 and 1 the total is 3 and the
        // CTA is enabled; if every quantity is 0 it is disabled.
        val numberOfItems = items.filter { it.quantity > 0 }.sumOf { it.quantity }
        adapter?.notifyDataSetChanged()
        setCTAEnabled(numberOfItems > 0)
    }

    override fun didSelect(item: OrderModel, position: Int) {

    }

    override fun productClicked(productModel: ProductModel) {
        if (!productModel.isValid())
            return
        // Work on a detached copy; fall back to the original if it isn't managed
        val product = try {
            productModel.copyFromRealm()
        } catch (e: Exception) {
            productModel
        }
        // The helper receives the original managed object, while the checks below read the
        // detached copy.
        shopMenuHelper?.productClicked(productModel)
        // Make-your-own products and store offers close the sheet without resetting the singleton,
        // keeping the suggestion for when the user returns.
        if (product.isMakeYourOwnProduct() || product.storeOfferDetails != null){
            closePermanently = false
            dismissAllowingStateLoss()
        }
    }

    override fun unavailableProductsClicked(
        unavailableProducts: ArrayList<ProductModel>,
        bottomSheetTitle: String,
    ) {
    }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) {
    }

    /**
     * A null manager returns after resetting the flag and shows nothing.
     */
    fun showDialog(manager: FragmentManager?, rootView: ViewGroup?) {
        closePermanently = true
        if (manager == null)
            return
        // createViewModels runs in the background behind a loader on rootView. The sheet is shown
        // only in the completion block, after the list is filled.
        rootView.runOnBgWithLoader({
            createViewModels()
        }) {
            showSafeDialog(manager, "ProductsSuggestionDialogFragment")
        }
    }

    /**
     * Resets the singleton explicitly even though onDismiss may reset it again, because
     * closePermanently could have been set to false earlier.
     */
    override fun onExitClick() {
        SuggestionDialogSingleton.reset()
        dismissAllowingStateLoss()
    }

    override fun onCTAClick() {
        didTapOnCartButton()
    }

    override fun minusButtonClicked(productModel: ProductModel) {
        if (!productModel.isValid())
            return
        // Passes a detached copy when copying succeeds, and the original object if copyFromRealm
        // throws.
        shopMenuHelper?.minusButtonClicked(
            try {
                productModel.copyFromRealm()
            } catch (e: Exception) {
                productModel
            }
        )
    }

    override fun addButtonClicked(
        productModel: ProductModel,
        forceOldFlow: Boolean,
        isFromCartSuggest: Boolean,
    ) {
        if (!productModel.isValid())
            return
        val product = try {
            productModel.copyFromRealm()
        } catch (e: Exception) {
            productModel
        }
        // Always passes true for isFromCartSuggest, whatever the caller gave. forceOldFlow is not
        // passed on.
        shopMenuHelper?.addButtonClicked(product, isFromCartSuggest = true)
        if (product.isMakeYourOwnProduct() || product.storeOfferDetails != null){
            closePermanently = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sets each cell's quantity to the sum over all cart lines with the same product id. For
     * example, lines of quantity 1 and 2 give 3, and a product with no cart line gets 0.
     */
    fun updateDialog(cartProducts: ArrayList<CartProductModel>) {
        viewModels.forEach { viewModel ->
            (viewModel as? DrinkSuggestionCellViewModel)?.let { cellViewModel ->
                val counter = cartProducts.filter { it.productId == cellViewModel.product?.id }.map { it.quantity }.sum()
                cellViewModel.quantity = counter
            }
        }
        // Refreshes the rows and recomputes whether the CTA is enabled from the new quantities.
        updateUI()
    }

    override fun showAllPreviousOrders() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Checked before super.onDismiss. It is false only after a tap that moved to another flow,
        // and in that case the singleton keeps its state.
        if (closePermanently) {
            SuggestionDialogSingleton.reset()
        }
        super.onDismiss(dialog)
    }
}

/*
 * Shows a bottom sheet that suggests drinks from one or more drink campaigns and lets the user
 * pick quantities before adding them to the cart. getInstance sets the campaigns, order helper and
 * cart flag. showDialog then builds the list of cell view models in a background block and shows
 * the sheet. initView binds that same list to a ProductPlainAdapter and fills the campaign banner.
 * Plus and minus taps only change quantities held in the cell view models, and updateUI refreshes
 * the list and enables the CTA once anything is picked. Tapping the CTA writes those quantities to
 * ProductsDatabase, records client-triggered campaigns in OrderOptionsSingleton and dismisses the
 * sheet.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ProductPlainAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.databinding.DrinkSuggestionBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid

/**
 * Implements ProductCategoryListener so the adapter can report product taps and quantity buttons
 * back here; the category, order and unavailable-products callbacks are left empty.
 */
class DrinkSuggestionDialogFragment : BaseBottomSheetV2<DrinkSuggestionBottomSheetBinding>(),
    ProductCategoryListener {

    /**
     * Campaigns to show, set only through getInstance; when this is null or empty, the banner is
     * hidden and no cells are created.
     */
    private var drinkCampaignProducts: ArrayList<DrinkCampaignViewModel>? = null
    private var shopOrderHelper: ShopOrderHelper? = null
    /**
     * True when the sheet is opened from the cart. It changes the analytics slot, allows
     * per-campaign headers and hides the banner.
     */
    private var isInCart: Boolean = false
    private var adapter: ProductPlainAdapter? = null
    /**
     * Shared row list. createViewModels fills it before the sheet is shown, and the adapter reads
     * the same instance, so quantity changes appear after notifyDataSetChanged.
     */
    private var viewModels = ArrayList<Any>()

    override fun initView() {
        /** Title */
        setTitle(getStringRes(MR.strings.drink_suggestion_title))
        setCTATitle(getStringRes(MR.strings.add_to_cart_suggestion_title))
        showHideCTA(true)

        binding?.pointsTextView?.text = getStringRes(MR.strings.points_caps_first)

        // Bottom padding reserves room for the CTA so the last drink row is not hidden under it;
        // the other sides keep their current values.
        binding?.drinkRecyclerView?.let { recyclerView ->
            val bottomPadding = resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt()
            recyclerView.updatePadding(
                bottom = bottomPadding,
                left = recyclerView.paddingLeft,
                right = recyclerView.paddingRight,
                top = recyclerView.paddingTop
            )
        }
        setupView()
    }

    /**
     * Applies neutral-scheme colours after the base class styling, so these views get the sheet
     * background, subtle strokes and dominant text colours.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.drinkRecyclerView?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.campaignTitleContainer?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.borderViewLayout?.setBackgroundTint(getNeutralScheme().basicStrokeSubtle.intColor)
        binding?.pointsMultiplierContainer?.setBackgroundTint(getNeutralScheme().shadesAccentShadesAccentSubtle.intColor)
        binding?.pointsMultiplierLabel?.setTextColor(getNeutralScheme().basicTextDominant.intColor)
        binding?.pointsTextView?.setTextColor(getNeutralScheme().basicTextDominant.intColor)
        binding?.couponBannerTitleLabel?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.boxakiMainView?.setupCardWithStrokeAndBackground(getNeutralScheme().basicBackground.intColor, getNeutralScheme().basicStrokeSubtle.intColor)
    }

    private fun setupView() {
        // Setup RecyclerView
        initRecyclerView()
        updateUI()
        updateSuggestionView()

        // Resets the scroll to the top after the content is filled.
        binding?.nestedScrollview?.scrollTo(0, 0)
    }

    private fun initRecyclerView() {
        // Set LayoutManager
        binding?.drinkRecyclerView?.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        // Set a Fixed Size to RecView
        binding?.drinkRecyclerView?.setHasFixedSize(true)

        // Set Up Adapter
        adapter = ProductPlainAdapter(
            context,
            viewModels,
            this
        )
        binding?.drinkRecyclerView?.adapter = adapter
    }


    companion object {
        /**
         * Fields are assigned directly on the new instance; showDialog must be called afterwards
         * to build the rows and show the sheet.
         */
        fun getInstance(
            drinkCampaignProducts: ArrayList<DrinkCampaignViewModel>, shopOrderHelper: ShopOrderHelper, isInCart: Boolean
        ): DrinkSuggestionDialogFragment {
            val fragment = DrinkSuggestionDialogFragment()
            fragment.drinkCampaignProducts = drinkCampaignProducts
            fragment.shopOrderHelper = shopOrderHelper
            fragment.isInCart = isInCart
            return fragment
        }
    }

    /**
     * A tap on the product row counts like the plus button and adds one more unit of that drink.
     * Realm objects that are no longer valid are ignored.
     */
    override fun productClicked(productModel: ProductModel) {
        if (!productModel.isValid()) return
        var newModel: ProductModel = productModel
        try {
            newModel = productModel.copyFromRealm()
        } catch (e: Exception) {
            // Unmanaged objects cannot be copied; keep the original.
        }
        addProductToCart(productModel = newModel)
    }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) {

    }

    override fun didSelect(item: OrderModel, position: Int) {

    }

    override fun showAllPreviousOrders() {

    }

    /**
     * Adds one cell per valid product of the campaign and tags each product with the campaign id,
     * name and a creative slot for analytics; invalid products are skipped. Each cell starts from
     * the product's own quantity.
     */
    private fun createDrinkCellVM(campain: DrinkCampaignViewModel) {
        campain.products.forEach {
            if (it.isValid()) {
                it.analyticsCampaignId = campain.campaign?._id.orEmpty()
                it.analyticsCampaignName = campain.campaign?.name.orEmpty()
                // The slot tells analytics where the suggestion appeared: the cart reminder or the
                // shop menu banner.
                it.analyticsCreativeSlot = if (isInCart) {
                    "CART_REMINDER"
                } else {
                    "SHOP_MENU_BANNER"
                }
                viewModels.add(
                    DrinkSuggestionCellViewModel(
                        product = it, quantity = it.quantity
                    )
                )
            }
        }
    }

    private fun updateSuggestionView() {
        // The banner shows only outside the cart, and only for the first campaign; in the cart
        // with several campaigns, the headers added by createViewModels label the groups instead.
        if (drinkCampaignProducts?.isNotEmpty() == true && !isInCart) {

            // If the first entry has no campaign, the banner keeps its layout defaults and the
            // method returns.
            val campaign = drinkCampaignProducts?.first()?.campaign ?: return
            binding?.couponBannerTitleLabel?.text = campaign.getText(KmmTextKeysEnum.DialogBannerText)
            val config = campaign.getImage(KmmImageKeysEnum.DRINKS_LIST_LOGO)
            ImageUtilities.loadImage(config, binding?.bannerImageView)
            // A positive points amount is shown in the points view; otherwise the multiplier label
            // is shown. For example, amount 50 shows plus 50 points, while amount 0 with
            // multiplier 2 shows the multiplier text.
            if (campaign.marketPlacePointsAmount > 0) {
                binding?.pointsMultiplierContainer?.visibility = View.GONE
                binding?.boxPointsView?.visibility = View.VISIBLE
                // A temporary loyalty model with collected points equal to the campaign amount and
                // none consumed lets the points view display that amount.
                val userLoyalty = UserLoyaltyModel()
                userLoyalty.collectedPoints = campaign.marketPlacePointsAmount
                userLoyalty.consumedPoints = 0
                binding?.boxPointsView?.updateLoyaltyPoints(userLoyalty, false,getStringRes(MR.strings.plus_symbol))
                binding?.boxPointsView?.updateFont(12f, 12f)
            } else {
                binding?.pointsMultiplierContainer?.visibility = View.VISIBLE
                binding?.boxPointsView?.visibility = View.GONE
                binding?.pointsMultiplierLabel?.text =
                    getStringRes(MR.strings.box_tag_multiplier_short_text, campaign.multiplier)
            }
        } else {
            binding?.campaignTitleContainer?.visibility = View.GONE
        }
    }

    /**
     * Totals the picked quantity across drink cells and skips headers. The CTA is enabled only
     * when that total is above zero; for cells at 2 and 0, qty is 2 and the CTA is enabled.
     */
    private fun updateUI() {
        var qty = 0
        var price = 0.0

        viewModels.forEach {
            if (it is DrinkSuggestionCellViewModel) {
                // Only positive quantities count toward the total.
                if (it.quantity > 0) {
                    qty += it.quantity
                }
                price += it.product.price * it.quantity
            }
        }
        adapter?.notifyDataSetChanged()
        setCTAEnabled(flag = (qty > 0))
    }

    /**
     * Forwards the plus button to addProductToCart, using a detached copy when the product is
     * managed by Realm.
     */
    override fun addButtonClicked(
        productModel: ProductModel, forceOldFlow: Boolean, isFromCartSuggest: Boolean
    ) {
        if (!productModel.isValid()) return
        var newModel: ProductModel = productModel
        try {
            newModel = productModel.copyFromRealm()
        } catch (e: Exception) {
            // Unmanaged objects cannot be copied; keep the original.
        }
        addProductToCart(productModel = newModel)
    }

    /**
     * Forwards the minus button to removeProductToCart after the same validity check and copy.
     */
    override fun minusButtonClicked(productModel: ProductModel) {
        if (!productModel.isValid()) return
        var newModel: ProductModel = productModel
        try {
            newModel = productModel.copyFromRealm()
        } catch (e: Exception) {
            // Unmanaged objects cannot be copied; keep the original.
        }
        removeProductToCart(productModel = newModel)
    }

    override fun onCTAClick() {
        didTapOnCartButton()
    }

    override fun onExitClick() {
        dismiss()
    }

    /**
     * Increments the quantity of the cell whose product id matches. Nothing is written to the
     * database until the CTA is tapped, and a product with no matching cell is ignored.
     */
    private fun addProductToCart(productModel: ProductModel) {
        if (!productModel.isValid()) return
        var newModel: ProductModel = productModel
        try {
            // Callers already pass a detached copy, so this second attempt falls into the catch
            // and keeps that copy.
            newModel = productModel.copyFromRealm()
        } catch (e: Exception) {
            // Unmanaged objects cannot be copied; keep the original.
        }
        val cellViewModel = viewModels.firstOrNull { ((it is DrinkSuggestionCellViewModel) && it.product.id == newModel.id) } as? DrinkSuggestionCellViewModel
            ?: return

        cellViewModel.quantity += 1
        updateUI()
    }

    /**
     * Mirror of addProductToCart: decrements the matching cell's quantity and refreshes the list.
     */
    private fun removeProductToCart(productModel: ProductModel) {
        if (!productModel.isValid()) return

        var newModel: ProductModel = productModel
        try {
            newModel = productModel.copyFromRealm()
        } catch (e: Exception) {
            // Unmanaged objects cannot be copied; keep the original.
        }

        val cellViewModel = viewModels.firstOrNull { ((it is DrinkSuggestionCellViewModel) && it.product.id == newModel.id) } as? DrinkSuggestionCellViewModel
            ?: return

        cellViewModel.quantity -= 1
        updateUI()
    }

    /**
     * Runs inside showDialog's background block before the sheet is shown, so the list is complete
     * when initView binds it. Each call appends rows again.
     */
    private suspend fun createViewModels() {
        val count = drinkCampaignProducts?.size ?: 0

        drinkCampaignProducts?.forEach {
            // Headers appear only in the cart flow with more than one campaign. With one campaign,
            // or outside the cart, only drink cells are added.
            if (isInCart && count > 1) {
                viewModels.add(CampaignHeaderViewModel(it.campaign))
            }
            createDrinkCellVM(campain = it)
        }
    }

    override fun unavailableProductsClicked(unavailableProducts: ArrayList<ProductModel>, bottomSheetTitle: String) {

    }

    /**
     * Commits the picked drinks to the cart. Each cell with a quantity above zero is written to
     * ProductsDatabase, added on top of what the cart already holds.
     */
    private fun didTapOnCartButton() {
        FirebaseUtilities.logEvent("add_cart_banner_product")
        val products = viewModels.filterIsInstance<DrinkSuggestionCellViewModel>().filter {
            it.quantity > 0
        }

        products.forEach { productModel ->
            var existingQuantity = 0
            // Looks up the current cart line for this product through the helper's
            // cartProductResults; with no helper or no matching line, existingQuantity stays 0.
            // For example, 1 in the cart plus 2 picked writes 3.
            shopOrderHelper?.let { helper ->
                helper.cartProductResults?.let { results ->
                    results.find { products -> products.productId == productModel.product?.id }
                        ?.let {
                            existingQuantity = it.quantity
                        }
                }
            }
            productModel.product?.let { product ->
                ProductsDatabase.updateCartProductQuantity(
                    productInput = product, quantity = existingQuantity + productModel.quantity
                )
            }
        }

        // Only campaigns flagged as triggered by the client are checked against the picked
        // products.
        val clientTriggeredDrinkCampaigns = drinkCampaignProducts?.filter { it.campaign?.triggeredByClient == true }

        val selectedProducts = ArrayList<ProductModel>(products.size)
        products.forEach {
            it.product?.let { product -> selectedProducts.add(product) }
        }

        clientTriggeredDrinkCampaigns?.forEach { drinkCampaign ->
            if (drinkCampaign.hasCampaignProducts(selectedProducts,
                    ArrayList()
                )
            ) {
                val existingCampaigns = OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns
                // Each name is added only once, so repeated confirmations do not duplicate entries
                // in createOrderExtraCampaigns; a missing name is stored as an empty string.
                if (!existingCampaigns.contains(drinkCampaign.campaign?.name)) {
                    OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns.add(drinkCampaign.campaign?.name ?: "")
                }
            }
        }

        // Uses dismissAllowingStateLoss so the dismissal does not throw if the fragment state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Does nothing without a fragment manager. Otherwise it builds the rows through
     * createViewModels in a background block with a loader on rootView, then shows the sheet in
     * the UI block.
     */
    fun showDialog(manager: FragmentManager?, rootView: ViewGroup?) {
        manager ?: return
        rootView.runOnBgWithLoader(backGroundBlock = {
            createViewModels()
        }, uiBlock = {
            show(manager, "DrinkSuggestionDialogFragment")
        })
    }

    /**
     * Inflates the sheet layout without attaching it to the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DrinkSuggestionBottomSheetBinding {
        return DrinkSuggestionBottomSheetBinding.inflate(inflater, container, false)
    }
}

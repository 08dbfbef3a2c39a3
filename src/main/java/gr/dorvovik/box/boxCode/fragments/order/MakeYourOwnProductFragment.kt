/*
 * Shows one product for the user to configure, with its choices, quantity and price, and then adds
 * it to the cart or updates its cart entry. getInstance copies the product out of Realm and fills
 * the fields. onViewCreated builds the views and, after a 100 ms delay, preloads selections and
 * refreshes price, button state and section data. Taps come back through the two delegate
 * interfaces into selectChoice or the quantity handlers. Each of these ends in
 * applyProductPriceChanges and updateBoxCartView, which push the price to productDetailsView and
 * cartInterface. didTapOnCartButton validates the configuration and then hands offers to the
 * delegate or writes plain products to the cart database, logs analytics and closes.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.MYOProductAdapter
import gr.dorvovik.box.boxCode.adapters.ProductDetailsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.MakeYourOwnViewDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePrice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasReachedMaxItems
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.update
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateBasePriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateDefaultPriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.disableSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMostBeneficialCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.missingChoices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preloadCartProductSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preselectFirstAvailableNeccessaryChoice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preselectNeccessaryChoicesForPizzaFan
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.removeEmptySelectionsForPizzaFan
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.PriceResponse
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiCheckProductPriceModel
import gr.dorvovik.box.boxCode.events.CheckAddressEvent
import gr.dorvovik.box.boxCode.helpers.CartProductHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.listeners.BoxakiFragmentListener
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.viewModels.FooterViewModel
import gr.dorvovik.box.boxCode.viewModels.MYOSectionViewModel
import gr.dorvovik.box.databinding.FragmentMakeYourOwnProductBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Implements both view delegates because it passes itself to MYOProductAdapter and to
 * productDetailsView.update, and those call back here for taps.
 */
class MakeYourOwnProductFragment : BaseBindingFragmentV2<FragmentMakeYourOwnProductBinding>(false, false, false),
    MakeYourOwnViewDelegate, AddRemoveButtonViewDelegate {
    /**
     * Selection handling and preloading mutate this instance in place. getInstance stores a Realm
     * copy when copyFromRealm succeeds.
     */
    private lateinit var product: ProductModel
    private lateinit var shop: ShopModel

    /**
     * A non-null offer changes preselection, hides the price for fixed-price offers, skips the
     * custom-price server call and sends the result to the delegate instead of the cart.
     */
    private var offer: ProductModel? = null
    /**
     * Computed once in getInstance from the passed-in product, before any preselection.
     * updateBoxCartView subtracts it for fixed-price offers.
     */
    private var productDefaultPrice = 0

    /**
     * Starts at 1 and is taken from a valid cart product, with 0 raised to 1. Only
     * minusButtonClicked can bring it to 0, and only when isInCart.
     */
    private var quantity = 1
    /**
     * Holds only the server price for custom-price products, 0 until the first response. It is
     * shadowed by a local of the same name in updateBoxCartView.
     */
    private var totalPrice = 0

    private var shopOrderHelper: ShopOrderHelper? = null

    private var adapter: MYOProductAdapter? = null

    private var cartProduct: CartProductModel? = null
    private var delegate: MakeYourOwnProductViewControllerDelegate? = null
    private var sizeIds: ArrayList<Int> = arrayListOf()
    private var progressBarInterFace: ProgressBarInterFace? = null
    /**
     * Passed to delegate.didAdd for offers. A null from getInstance becomes 0.
     */
    private var groupIndex = 0
    private var boxakiFragmentListener: BoxakiFragmentListener? = null
    private var cartInterface: CartViewInterface? = null
    private var isInCart = false

    /**
     * Applied to the recycler only inside updateData, so it has no effect when the MYO adapter
     * does not exist.
     */
    private var allowNestedScrolling = true

    fun setAllowNestedScrolling(allowNestedScrolling: Boolean) {
        this.allowNestedScrolling = allowNestedScrolling
    }

    fun setBoxakiFragmentListener(boxakiFragmentListener: BoxakiFragmentListener?) {
        this.boxakiFragmentListener = boxakiFragmentListener
    }

    fun setCartInterface(cartInterface: CartViewInterface?) {
        this.cartInterface = cartInterface
    }

    fun setInCart(isInCart: Boolean) {
        this.isInCart = isInCart
    }

    fun setShopOrderHelper(shopOrderHelper: ShopOrderHelper?) {
        this.shopOrderHelper = shopOrderHelper
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMakeYourOwnProductBinding.inflate(
            inflater,
            container,
            false
        )

    companion object {
        // Builds the fragment with all state set up front. lateinit product and shop stay unset if
        // the fragment is made any other way, and onViewCreated then finishes the activity.
        fun getInstance(
            product: ProductModel, cartProduct: CartProductModel?, offer: ProductModel?, shopOrderHelper: ShopOrderHelper,
            sizeIds: ArrayList<Int>, delegate: MakeYourOwnProductViewControllerDelegate?,
            progressBarInterFace: ProgressBarInterFace?, groupIndex: Int?,
            boxakiFragmentListener: BoxakiFragmentListener?, shop: ShopModel, cartInterface: CartViewInterface, isInCart: Boolean = false
        ): MakeYourOwnProductFragment {
            return MakeYourOwnProductFragment().apply {
                // copyFromRealm throws for objects Realm does not manage. In that case the given
                // instance is stored as is.
                this.product = try {
                    product.copyFromRealm()
                } catch (e: Exception) {
                    product
                }
                // isValid skips a cart row that is no longer usable, leaving quantity at 1.
                if (cartProduct != null && cartProduct.isValid()) {
                    this.quantity = cartProduct.quantity
                }

                // A cart entry saved with quantity 0 still opens with 1.
                if (this.quantity == 0) {
                    this.quantity = 1
                }
                this.shop = shop
                this.offer = offer
                // Here product resolves to the parameter, not the property, so the default price
                // reflects the product as passed in, with the offer's store details.
                this.productDefaultPrice = product.calculateDefaultPriceForProduct(offer?.storeOfferDetails)
                this.cartProduct = cartProduct
                this.shopOrderHelper = shopOrderHelper
                this.sizeIds = sizeIds
                this.delegate = delegate
                this.progressBarInterFace = progressBarInterFace
                this.groupIndex = groupIndex ?: 0
                this.boxakiFragmentListener = boxakiFragmentListener
                this.cartInterface = cartInterface
                this.isInCart = isInCart
            }
        }
    }

    /**
     * Runs after every quantity or choice change. For custom-price products outside an offer,
     * updateBoxCartView first shows the stale totalPrice, then runs again when the server answers.
     */
    private fun applyProductPriceChanges() {
        binding?.productDetailsView?.setQuantity(quantity)

        updateBoxCartView()

        if (product.isCustomPrice && offer == null) {
            calculateCustomPrice()
        }
    }

    /**
     * Sends productIdForOrder and the current selections to the price service, with the progress
     * bar shown until it answers. A successful non-null price is stored in totalPrice and the view
     * is refreshed. A failure or an empty reply shows an error whose retry issues the same call
     * again.
     */
    internal fun calculateCustomPrice() {
        progressBarInterFace?.setProgressBarVisibility(true)

        val apiBody = ApiCheckProductPriceModel(product.productIdForOrder, product.selections)
        Webservices.calculatePrice(apiBody, object : BaseCallback<PriceResponse, Throwable>() {
            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                progressBarInterFace?.setProgressBarVisibility(false)

                handleError(ErrorWrapperModel(error),
                    onRetry = { calculateCustomPrice() })
            }

            override fun onResponse(response: PriceResponse?) {
                super.onResponse(response)

                progressBarInterFace?.setProgressBarVisibility(false)

                if (response != null && response.isSuccessful && response.price != null) {
                    val price = response.price
                    totalPrice = price ?: 0
                    updateBoxCartView()
                } else {
                    handleError(null, onRetry = { calculateCustomPrice() },
                        onClose = { })
                }
            }
        })
    }

    /**
     * Picks the plural-form string key by count, e.g. 1 uses the "one" string and 3 uses the
     * "other" string, then places the count and that word into the add-more message.
     */
    private fun displayMissingChoicesMessage(missingChoices: Int) {
        val singularOrPlural = when {
            missingChoices > 1 -> getStringRes(MR.strings.max_quantity_per_order_text_other, missingChoices)
            else -> getStringRes(MR.strings.max_quantity_per_order_text_one, missingChoices)
        }
        val messageFormat = getStringRes(MR.strings.add_more_ingredients, missingChoices.toString(), singularOrPlural)

        displayAlert(
            getStringRes(MR.strings.add_ingredients),
            messageFormat,
            { }
        )
    }

    /**
     * Builds the description entry that setupDetailsRecycerView puts at the top of the supermarket
     * details list.
     */
    private fun getDescriptionModel(): ProductDetailModel {
        val model = ProductDetailModel()
        model.title = getStringRes(MR.strings.description_title)
        model.text = getOrEmpty(product.infoEl)

        return model
    }

    /**
     * True when an available selection still has a chosen choice that is not available. The result
     * is forwarded to cartInterface.quantityChanged.
     */
    private fun hasDisabledSelections(): Boolean {
        return product.selections.any { selection ->
            selection.isAvailable() && selection.choices.any {
                it.isSelected && !it.isAvailableV2
            }
        }
    }

    /**
     * Order matters here. disableSelections runs before preselection and again after the cart
     * product's saved choices are overlaid, so it sees the final state. Offers with custom-price
     * products use the pizza-fan preselection and afterwards drop empty selections.
     */
    private fun preloadProductSelections() {
        product.disableSelections()
        if (offer != null && product.isCustomPrice) product.preselectNeccessaryChoicesForPizzaFan()
        else product.preselectFirstAvailableNeccessaryChoice()
        product.preloadCartProductSelections(cartProduct)
        product.disableSelections()

        if (offer != null && product.isCustomPrice) product.removeEmptySelectionsForPizzaFan()
    }

    /**
     * The limit is the smaller of the shop's limit and the product's own maximum, with a null
     * maximum meaning the shop limit only. For example, shop 10 and product 3 give a limit of 3,
     * so a total of 4 shows the dialog and returns false.
     */
    private fun productQuantityCheckPassed(totalQuantity: Int): Boolean {
        val quantityLimit = shop.productBuyLimitSafe
            .coerceAtMost(product.maxQuantityPerOrder ?: Int.MAX_VALUE)

        if (totalQuantity > quantityLimit) {
            shopOrderHelper?.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
            return false
        }
        return true
    }

    private fun showMaxItemsAlert(maxItems: Int, maxItemsText: String) {
        displayAlert(
            null,
            getStringRes(MR.strings.max_ingredients_reached, maxItems, maxItemsText),
            { },
            null,
            null,
            true
        )
    }

    /**
     * Checks run in a fixed order: the per-selection maximum, the product-wide cap, availability,
     * and then the toggle. Because of this, an unavailable choice can still raise a max-items
     * alert. The argument to hasReachedMaxItems tells it whether this tap would add a choice.
     */
    private fun selectChoice(choice: ProductChoiceModel, selection: ProductSelectionModel) {
        if (selection.hasReachedMaxItems(!choice.isSelected)) {
            val text = getStringRes(MR.strings.of_the_category)
            showMaxItemsAlert(selection.maxItems, text)
            return
        }

        // Values of 1000 and above are treated as no product-wide cap. The count covers only
        // available, selected choices in multiple-selection groups. For example, with maxItems 3
        // and groups holding 2 and 1, tapping an unselected choice in a multiple group alerts,
        // while deselecting still passes.
        if (product.maxItems < 1000) {
            val choicesCount = product.selections.filter { it.isMultipleSelection }.sumOf {
                it.choices.filter { choice -> choice.isAvailableV2 && choice.isSelected }.size
            }

            if (choicesCount >= product.maxItems
                && !choice.isSelected
                && selection.isMultipleSelection
            ) {
                showMaxItemsAlert(product.maxItems, "")
                return
            }
        }

        if (!choice.isAvailableV2) return

        // In a single-choice group, tapping the selected choice does nothing, so it cannot be
        // cleared. Tapping another choice selects it and clears all others.
        if (!selection.isMultipleSelection) {
            if (!choice.isSelected) {
                selection.choices.forEach {
                    if (it.id == choice.id) {
                        it.isSelected = !it.isSelected
                    } else {
                        it.isSelected = false
                    }
                }
            }
        } else {
            choice.isSelected = !choice.isSelected
        }

        // Availability is recomputed before pricing so that the price and button state reflect the
        // new selection.
        product.disableSelections()
        applyProductPriceChanges()
        updateButtonStatus()
    }

    private fun sendViewItemEvent() {
        // When editing a cart entry, the price comes from that entry. Otherwise it is the default
        // price computed at creation.
        val productPrice = if (cartProduct != null) cartProduct!!.calculatePrice(product, false) else productDefaultPrice
        val copyProduct = try {
            product.copyFromRealm()
        } catch (e: Exception) {
            product
        }
        val analyticsProduct = ECommerceLogger.AnalyticsProductModel(copyProduct,
            productPrice,
            quantity,
            shopName = shop.name,
            brand = copyProduct.brand ?: "",
            parentCategory = copyProduct.cuisine?.getParentCategory()?.name ?: "",
            shopChain = shop.chain)

        ECommerceLogger.sendViewItemEvent(analyticsProduct)
    }

    private fun setupBoxCartView() {
        cartInterface?.setupBoxCartView()
    }

    private fun setupCampaignHeader() {
        // The header is shown only when a campaign exists, is allowed for offer products when in
        // an offer, and has both an image and a text. Otherwise the container keeps its layout
        // visibility.
        val campaign = product.getMostBeneficialCampaign() ?: return
        if (offer != null && !campaign.validForProductsInOffers) return
        val image = campaign.getImage(KmmImageKeysEnum.PRODUCT_DETAILS_IMAGE) ?: return
        val text = campaign.getText(KmmTextKeysEnum.ProductHeader) ?: return

        binding?.campaignHeaderContainer?.visibility = View.VISIBLE
        binding?.campaignLogo?.setup(image)
        binding?.campaignText?.text = text
    }

    /**
     * Supermarket path: only the details adapter is set, so adapter stays null. That makes
     * updateData, didTapHeader and the adapter refresh in updateBoxCartView do nothing.
     */
    private fun setupDetailsRecycerView() {
        binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val infoList = product.details.toMutableList()
        if (!product.infoEl.isNullOrEmpty()) {
            infoList.add(0, getDescriptionModel())
        }
        // With no details and no description, the recycler is left without an adapter.
        if (infoList.isNotEmpty()) {
            val detailsAdapter = ProductDetailsAdapter(ArrayList(infoList), requireContext())
            binding?.recyclerView?.adapter = detailsAdapter
        }
    }

    private fun setupProductDetailsView() {
        binding?.productDetailsView?.update(this, product, isInCart, shop.isSuperMarket, offer != null)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Starts with an empty list. Sections arrive through updateData once the delayed preload
        // has run.
        adapter = MYOProductAdapter(context, arrayListOf(), product, offer, delegate = this)
        binding?.recyclerView?.adapter = adapter
    }

    private fun setupView() {
        if (shop.isSuperMarket) {
            setupDetailsRecycerView()
        } else {
            setupRecyclerView()
        }

        setupProductDetailsView()

        setupBoxCartView()

        setupCampaignHeader()
    }

    /**
     * Synchronized on the fragment, so calls from tap handlers and from the price callback do not
     * interleave.
     */
    @Synchronized
    private fun updateBoxCartView() {
        binding?.productDetailsView?.setQuantity(quantity)
        val finalEnvFee = ProductModelHelper.getFinalEnvFee(product)
        binding?.productDetailsView?.updatePriceAndEnvFee(product.calculateBasePriceForProduct(),
            finalEnvFee)
        // Worked example for a fixed-price offer: a current price of 1200 and a
        // productDefaultPrice of 1000 give 200, the cost beyond the default. Choices priced below
        // the default would go negative and are clamped to 0. Custom-price products use the server
        // totalPrice instead.
        var totalPrice = product.calculateDefaultPriceForProduct(offer?.storeOfferDetails)

        if (product.isCustomPrice) totalPrice = this.totalPrice

        if (offer?.isFixedPriceOffer() == true) {
            binding?.productDetailsView?.showPrice(false)
            totalPrice -= productDefaultPrice
        }
        if (totalPrice < 0) totalPrice = 0
        // This second call overwrites the base price shown just above, so the view ends with the
        // computed total.
        binding?.productDetailsView?.updatePriceAndEnvFee(totalPrice, ProductModelHelper.getFinalEnvFee(product))

        cartInterface?.quantityChanged(product, quantity, totalPrice, hasDisabledSelections(), offer != null)

        adapter?.updateData()
    }

    /**
     * The button is enabled once the product no longer requires make-your-own choices.
     */
    private fun updateButtonStatus() {
        cartInterface?.updateButtonStatus(!ProductModelHelper.run { product.requiresMakeYourOwn() })
    }

    /**
     * Builds one section per selection and, when the shop allows comments, a footer holding the
     * current comment text, empty if none.
     */
    private fun updateData() {
        if (adapter != null) {
            val list = arrayListOf<MYOSectionViewModel>()
            for (selection in product.selections) {
                list.add(MYOSectionViewModel(selection))
            }
            if (shop.isProductCommentsAllowed) {
                list.add(MYOSectionViewModel(FooterViewModel(product.comments ?: "")))
            }
            adapter?.updateData(list)
            binding?.recyclerView?.isNestedScrollingEnabled = allowNestedScrolling
        }
    }

    private fun volumeCheckPassed(totalQuantity: Int): Boolean {
        // Passes when there is no helper, because null is not false, or when the full quantity
        // times the volume fits.
        if (shopOrderHelper?.canAddToCart(totalQuantity * product.volume) != false) {
            return true
        } else {
            shopOrderHelper?.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
            return false
        }
    }

    override fun addButtonClicked() {
        // The address check is skipped when editing from the cart. Without a valid address, a
        // CheckAddressEvent is posted and nothing changes.
        if (!isInCart && !shopOrderHelper?.hasValidAddress.orFalse()) {
            EventBus.getDefault().post(CheckAddressEvent())
            return
        }
        val totalQuantity = quantity + 1
        val quantityLimit = shop.productBuyLimitSafe
            .coerceAtMost(product.maxQuantityPerOrder ?: Int.MAX_VALUE)

        if (totalQuantity > quantityLimit) {
            shopOrderHelper?.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
            return
        }

        // we need to check if the user is trying to over order this product.
        val additionalQuantity = (totalQuantity - (cartProduct?.quantity ?: 0))

        if (additionalQuantity > 0 && shopOrderHelper?.canAddToCart(additionalQuantity * product.volume) == false) {
            shopOrderHelper?.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
            return
        }

        quantity = totalQuantity

        applyProductPriceChanges()
    }

    /**
     * Toggles expansion and redraws. In the supermarket path there is no adapter, so the tap is
     * ignored.
     */
    override fun didTapHeader(selection: ProductSelectionModel) {
        if (adapter != null) {
            selection.isExpanded = !selection.isExpanded
            adapter?.updateData()
        }
    }

    override fun didTapMultipleChoice(selection: ProductSelectionModel, choice: ProductChoiceModel) {
        selectChoice(choice, selection)
    }

    /**
     * Order: address check, missing required choices, then the offer path, which returns the
     * product to the delegate without touching the database. Plain products are created or updated
     * in the cart, analytics are logged and the screen closes.
     */
    fun didTapOnCartButton() {
        if (!isInCart && !shopOrderHelper?.hasValidAddress.orFalse()) {
            EventBus.getDefault().post(CheckAddressEvent())
            return
        }

        val missingChoices = product.missingChoices()
        if (missingChoices > 0) {
            displayMissingChoicesMessage(missingChoices)
            return
        }

        // code for simple offer
        if (offer != null) {
            delegate?.didAdd(product, cartProduct, groupIndex)
            onBackPressed()
            return
        }

        // code for product
        if (cartProduct == null) {
            // Adds units of the same product id that the helper already counts. For example, 2
            // held plus quantity 3 against a limit of 4 fails. The volume check that follows uses
            // only the quantity chosen here.
            if (!productQuantityCheckPassed(quantity + (shopOrderHelper?.getQuantity(product.id) ?: 0))) return
            if (!volumeCheckPassed(quantity)) return

            // A new cart entry is filled from the configured product. It carries the server total
            // only for custom-price products.
            cartProduct = CartProductModel().also { cartProduct ->
                CartProductHelper.update(cartProduct, product, false, "")
                cartProduct.quantity = quantity
                if (product.isCustomPrice) {
                    cartProduct.totalPrice = totalPrice.toFloat()
                }
            }

            ProductsDatabase.addProductToCart(cartProduct!!)
            // Records the cart update for the entry's collection type, with 0 used when it is
            // missing.
            ShopInfoModelExt.updateLastCartUpdate(this.cartProduct?.collectionType ?: 0)
        } else {
            // An update failure is logged as non-fatal, and the screen still closes below.
            try {
                CartDatabase.updateCartProductWithProduct(product, cartProduct!!, quantity, totalPrice.toFloat())
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("didTapOnCartButton", e)
            }
            if (cartProduct != null && cartProduct!!.isValid()) ShopInfoModelExt.updateLastCartUpdate(cartProduct!!.collectionType)
        }

        // Analytics run on the IO thread against a Realm copy when possible. They report the
        // server total for custom-price products and product.price otherwise.
        this.runOnIOThread {
            // analytics
            val copyProduct = try {
                product.copyFromRealm()
            } catch (e: Exception) {
                product
            }

            if (product.isCustomPrice) {
                val analyticsProduct = ECommerceLogger.AnalyticsProductModel(copyProduct,
                    price = totalPrice,
                    quantity = quantity,
                    shopName = shop.name,
                    brand = copyProduct.brand ?: "",
                    parentCategory = copyProduct.cuisine?.getParentCategory()?.name ?: "",
                    shopChain = shop.chain)
                ECommerceLogger.sendAddToCartEvent(analyticsProduct, true)
            } else {
                val analyticsProduct = ECommerceLogger.AnalyticsProductModel(copyProduct,
                    price = product.price.toInt(),
                    quantity = quantity,
                    shopName = shop.name,
                    brand = copyProduct.brand ?: "",
                    parentCategory = copyProduct.cuisine?.getParentCategory()?.name ?: "",
                    shopChain = shop.chain)
                ECommerceLogger.sendAddToCartEvent(analyticsProduct, true)
            }
        }


        onBackPressed()
    }

    override fun didTapSingleChoice(selection: ProductSelectionModel, choice: ProductChoiceModel) {
        selectChoice(choice, selection)
    }

    /**
     * New items stop at 1, while cart items can drop to 0. The result reaches cartInterface
     * through applyProductPriceChanges.
     */
    override fun minusButtonClicked() {
        if (quantity > 1) quantity -= 1
        else if (isInCart && quantity == 1) quantity = 0

        applyProductPriceChanges()
    }

    override fun onBackPressed() {
        // In boxaki redeem mode, closing goes to the listener instead of the normal back handling.
        if (OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem) {
            boxakiFragmentListener?.didClose()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any exception during setup is only logged. sendViewItemEvent runs at once, before the
     * delayed preload, so it reports the product in its state before preloading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            if (!this::shop.isInitialized || !this::product.isInitialized) {
                activity?.finish()
            } else {
                initRecyclerShadow(binding?.recyclerView)
                setupView()
                setupUIColorsFromRAD()

                // Runs on the main looper after setupView, so the adapter, when there is one,
                // already exists when updateData fills it.
                Handler(Looper.getMainLooper()).postDelayed({
                    preloadProductSelections()
                    applyProductPriceChanges()
                    updateButtonStatus()
                    updateData()
                }, 100)

                sendViewItemEvent()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    /**
     * Applies the neutral scheme's background, recessive text and subtle stroke colors after the
     * base class has applied its own.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.linearLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.campaignText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.campaignSeparator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

    }
}

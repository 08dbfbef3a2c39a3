/*
 * Lets the user build an offer made of several groups, picking and customising one product per
 * group, then adds the offer to the cart or saves changes to an existing cart entry. The host
 * creates it through getInstance, which fills the lateinit fields directly, and must call
 * setCartView before the view is created, since the setup steps use that cart view. onViewCreated
 * takes a detached copy of the cart entry and builds tempProductModels, one entry per group at the
 * same index as storeOfferDetails.groups. It then wires the list, details view and cart button,
 * and replays the first group's selection. Tapping a group product opens MYOProductFragment as a
 * popup; its result comes back through didAdd with the group index, which replaces that group's
 * entry, recalculates the price and expands the next unfinished group. The cart button leads to
 * saveCartChanges, which validates choices and limits, writes the cart entry, logs an add-to-cart
 * event and closes the screen.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.MYOProductAdapter
import gr.dorvovik.box.boxCode.adapters.sections.MakeYourOwOfferViewDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.customViews.CartView
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TempProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePriceForOffer
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.containsUnavailableOfferProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.disableSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.missingChoices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.parentCategory
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preloadCartProductSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.preloadCartProductSelectionsForOffer
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.productModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.productSafe
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isFree
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.update
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.helpers.CartProductHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.setPaddings
import gr.dorvovik.box.boxCode.listeners.BoxakiFragmentListener
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.dorvovik.box.boxCode.viewModels.MYOSectionViewModel
import gr.dorvovik.box.databinding.FragmentMakeYourOwnOfferBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.safeGet

import io.realm.kotlin.ext.copyFromRealm

import java.lang.ref.WeakReference

import kotlin.math.min

import timber.log.Timber

/**
 * Implements three delegate interfaces; the callbacks at the end of the class (counter buttons,
 * group header and choice taps, didAdd) are what change quantity, selections and expansion state
 * after setup.
 */
class MakeYourOwnOfferFragment :
    BaseBindingFragmentV2<FragmentMakeYourOwnOfferBinding>(false, false, false), MakeYourOwnProductViewControllerDelegate,
    AddRemoveButtonViewDelegate, MakeYourOwOfferViewDelegate {

    /**
     * Number of whole offers. It starts at 1 or at the cart entry's quantity, and can fall to 0
     * only while editing a cart entry.
     */
    private var quantity = 1
    /**
     * Read only in updateData, so setAllowNestedScrolling has an effect only when called before
     * the view is created.
     */
    private var allowNestedScrolling = true
    var isInCart: Boolean = false

    /**
     * The offer being built, detached from Realm when possible, because its groups' isChecked and
     * isExpanded flags and their product fields are changed here.
     */
    private lateinit var product: ProductModel

    private var shopRatings: ArrayList<RatingModel>? = null
    private lateinit var shop: ShopModel
    private lateinit var boxCartView: CartView
    private var offerAddRemoveButton: AddRemoveButtonView? = null
    private var boxakiFragmentListener: BoxakiFragmentListener? = null
    /**
     * Holds one entry per offer group, indexed like storeOfferDetails.groups. The adapter receives
     * this same list object, so replacing an element in didAdd is visible to it.
     */
    private var tempProductModels: ArrayList<TempProductModel> = ArrayList()
    private var productDefaultPrice = 0
    /**
     * Set by didTapChoices only when the tapped product was not yet checked. didAdd applies it
     * once the popup reports a result.
     */
    private var selectedProductHolder: Pair<StoreOfferGroupModel, StoreOfferProductModel>? = null
    /**
     * Null when building a new offer. saveCartChanges uses this to choose between creating a new
     * entry and updating an existing one, and assigns the new entry here.
     */
    private var cartProduct: CartProductModel? = null
   /**
    * Detached copy taken in onViewCreated. Changes to an existing entry are written through this
    * copy, not through cartProduct.
    */
   private var cartProductCopy: CartProductModel? = null

    lateinit var shopOrderHelper: ShopOrderHelper
    /**
     * Adapter
     */

    private lateinit var adapter: MYOProductAdapter

    companion object {
        /**
         * Values are assigned to fields rather than passed in an arguments Bundle. An instance
         * recreated by the system therefore has shop and product unset, and onViewCreated handles
         * that by finishing the activity.
         */
        fun getInstance(
            product: ProductModel, cartProduct: CartProductModel?, shop: ShopModel,
            shopRatings: ArrayList<RatingModel>?, boxakiFragmentListener: BoxakiFragmentListener?,
            shopOrderHelper: ShopOrderHelper, isInCart: Boolean
        ): MakeYourOwnOfferFragment {
            val mFragment = MakeYourOwnOfferFragment()
            mFragment.shopRatings = shopRatings
            // Unmanaged objects cannot be copied, so the original is used instead
            mFragment.product = try {
                product.copyFromRealm()
            } catch (e: Exception) {
                product
            }
            mFragment.quantity = cartProduct?.quantity ?: 1
            mFragment.productDefaultPrice = product.price.toInt()
            mFragment.cartProduct = cartProduct
            mFragment.quantity = cartProduct?.quantity ?: 1
            mFragment.shop = shop
            mFragment.boxakiFragmentListener = boxakiFragmentListener
            mFragment.shopOrderHelper = shopOrderHelper
            mFragment.isInCart = isInCart
            return mFragment
        }
    }

    /**
     * Unchecks every product of the group and then checks the given one, so each group has exactly
     * one checked product. When the group's productModels is null, nothing is changed, not even
     * the given product.
     */
    private fun applyCheckToSelectedProduct(
        selection: StoreOfferGroupModel,
        product: StoreOfferProductModel
    ) {
        selection.productModels?.let { productModels ->
            productModels.forEach { it.isChecked = false }
            product.isChecked = true
        }
    }

    /**
     * Recomputes the unit price from the current group selections and pushes price, environmental
     * fee and quantity to the details view. updateBoxCartView then refreshes the cart total, the
     * button state and the adapter. Every quantity or selection change goes through here.
     */
    private fun applyProductPriceChanges() {
        val price = product.calculatePriceForOffer(tempProductModels)
        val envFee = ProductModelHelper.getFinalEnvFee(product)
        binding?.productDetailsView?.updatePriceAndEnvFee(price, envFee)
        binding?.productDetailsView?.setQuantity(quantity)
        updateBoxCartView()
    }

    /**
     * Public entry that runs the same save path as the cart button.
     */
    fun didTapOnCartButton() {
        saveCartChanges()
    }

    /**
     * Reuses a deep copy of the product already chosen for that id, so the popup starts from the
     * current customisation without editing the stored entry. Otherwise it loads a fresh product
     * from ProductsDatabase. If productModelId is null or no product is found, nothing opens.
     */
    private fun openMakeYourOwn(
        selection: StoreOfferGroupModel,
        product: StoreOfferProductModel
    ) {

        val productModel = product.productModelId?.let { productModelId ->
            tempProductModels
                .find { tempProduct -> tempProduct.productModel?.id == productModelId }?.productModel
                ?.let { Utilities.deepCopy(it, ProductModel::class.java) }
                ?: ProductsDatabase.getProduct(productModelId)
        }

        productModel?.let {

            // Stays 0 when the selection's id matches no group, so the popup would then edit the
            // first group.
            var groupIndex = 0

            for (index in 0 until (this.product.storeOfferDetails?.groups?.size ?: 0)) {
                val groupId = this.product.storeOfferDetails?.groups?.get(index)?.id
                if (groupId == selection.id) {
                    groupIndex = index
                    break
                }
            }

            // Inner cart products are read by the same group position used for tempProductModels.
            val cartProductModel = this.cartProduct?.offerProducts?.get(groupIndex)
            // The popup gets this fragment as its delegate, and its result returns through didAdd
            // with the same groupIndex.
            startFragmentAsPopUp(
                MYOProductFragment.getInstance(
                    it,
                    cartProductModel,
                    this.product,
                    ArrayList(product.sizeIds),
                    this,
                    groupIndex, shop, shopRatings, shopOrderHelper
                ),
                tag = "myoProductFragment",
            )
        }

    }


    /**
     * Order matters: the offer's checked flags are set from the cart entry first, because
     * setTempProductModels picks each group's checked product.
     */
    private fun preloadProductSelections() {
        product.preloadCartProductSelectionsForOffer(cartProduct)
        setTempProductModels()
    }

    /**
     * Replays the first group's selection through didAdd, so the checked flags, price and group
     * expansion match what a user pick would produce. With an empty list, only the price is
     * refreshed.
     */
    private fun presentSelectedItems() {

        if (tempProductModels.isNotEmpty()) {
            didAdd(
                productModel = tempProductModels[0].productModel!!,
                cartProduct = cartProduct,
                groupIndex = 0
            )
        }

        applyProductPriceChanges()

    }

    /**
     * The limit is the smaller of the shop's buy limit and the offer's maxQuantityPerOrder, or the
     * shop limit alone when there is no maximum. For example, shop limit 10 and maximum 3 with a
     * total of 4 shows the limit dialog and returns false.
     */
    private fun productQuantityCheckPassed(totalQuantity: Int): Boolean {

        val lim =
            min(shop.productBuyLimitSafe, product.maxQuantityPerOrder ?: Int.MAX_VALUE)
        if (totalQuantity > lim) {
            shopOrderHelper.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
            return false
        }

        return true

    }

    /**
     * A group product is listed when missingChoices is above 0. Entries with a null product count
     * as 0 and are skipped, and a null name is added as an empty string.
     */
    private fun productsWithMinimumRequiredChoicesNotSet(): ArrayList<String> {

        val products = ArrayList<String>()

        tempProductModels.forEach { tempProduct ->
            if ((tempProduct.productModel?.missingChoices() ?: 0) > 0)
                products.add(tempProduct.productModel?.name ?: "")
        }

        return products

    }

    private fun saveCartChanges() {

        val productsNonConform = productsWithMinimumRequiredChoicesNotSet()

        if (productsNonConform.size > 0) {

            // For example, names A and B become "A","B", and with two names the plural to_products
            // string is used.
            val productNames =
                productsNonConform.map { "\"$it\"" }
                    .joinToString(",")

            val verb = if (productsNonConform.size == 1)
                getStringRes(MR.strings.to_product, productNames)
            else
                getStringRes(MR.strings.to_products, productNames)

            val message = getStringRes(MR.strings.add_ingredients_to_proceed, verb)

            // The method returns after showing the alert, so nothing is saved until every listed
            // product has its required choices.
            displayAlert(
                title = getStringRes(MR.strings.add_ingredients),
                message = message,
                onOK = MakeYourOwnOfferFragmentSaveCartChangesClosure,
            )
            return

        }

        // New entry: the buy limit is checked against this quantity plus the amount of this offer
        // already in the cart. The volume check covers only the new quantity.
        if (this.cartProduct == null) {

            val totalQuantity =
                this.quantity + shopOrderHelper.getQuantity(
                    product.id
                )

            if (!productQuantityCheckPassed(totalQuantity))
                return

            if (!volumeCheckPassed(this.quantity))
                return

            // The local update method fills the offer fields and builds the inner products from
            // tempProductModels before the entry is added to the cart.
            this.cartProduct = CartProductModel()
            update(this.cartProduct!!, this.product)
            this.cartProduct?.quantity = this.quantity

            ProductsDatabase.addProductToCart(this.cartProduct!!)
            ShopInfoModelExt.updateLastCartUpdate(this.cartProduct!!.collectionType)

        } else {

            // Existing entry: saved through the detached copy on the IO thread. If the copy is
            // null, updateAndSave returns without saving, but the last-update time is still set.
            updateAndSave(this.cartProductCopy, this.cartProductCopy?.productId ?: "", this.product, this.quantity)
            ShopInfoModelExt.updateLastCartUpdate(this.cartProduct?.collectionType ?: 0)

        }

        // No add-to-cart event is sent when quantity is 0, which is possible only when editing a
        // cart entry. The product is detached inside the IO block before it is logged.
        if (this.quantity > 0) {
            runOnIOThread {
                val analyticsProduct = try {
                    product.copyFromRealm()
                } catch (e: Exception) {
                    product
                }
                ECommerceLogger.sendAddToCartEvent(
                    ECommerceLogger.AnalyticsProductModel(
                        analyticsProduct, boxCartView.getTotal(), quantity,
                        shopName = shop.name, brand = analyticsProduct.brand ?: "",
                        parentCategory = analyticsProduct.cuisine?.parentCategory?.name ?: "",
                        shopChain = shop.chain
                    ),
                    true
                )
            }
        }

        // Runs after both branches, so the screen closes once the entry is written.
        onBackPressed()

    }

    /**
     * Updates the existing inner entry for this group, or a new one, with the group's gift flag
     * and type and with the parent offer's id. Returns null when the group has no product, and
     * update then leaves that group out.
     */
    private fun saveInnerCartProduct(
        cartProductModel: CartProductModel?,
        tempProduct: TempProductModel,
        groupIndex: Int
    ): CartProductModel? {

        if (tempProduct.productModel == null) return null

        // When the group lookup yields null, isGift is false and the group type becomes an empty
        // string.
        val isGift = this.product.storeOfferDetails?.groups.safeGet(groupIndex)?.isFree().orFalse()

        val productGroupType = this.product.storeOfferDetails?.groups.safeGet(groupIndex)?.type ?: ""

        return (cartProductModel ?: CartProductModel()).apply {
            CartProductHelper.update(
                this,
                tempProduct.productModel!!,
                isGift,
                productGroupType
            )
            this.offerId = this@MakeYourOwnOfferFragment.product.id ?: ""
            envFee =
                ProductModelHelper.getFinalEnvFee(tempProduct.productModel!!)
        }
    }

    /**
     * Appends entries rather than replacing them, so it must run only once per view. A group with
     * no products closes the screen and returns early, leaving the list filled only up to that
     * group.
     */
    private fun setTempProductModels() {

        this.product.storeOfferDetails?.groups?.let {

            for (index in 0 until it.size) {

                var selectedProduct = it[index]?.productModels?.firstOrNull { product ->
                    product.isChecked
                }

                // Falls back to the group's first product when none is checked yet.
                if (selectedProduct == null) {
                    selectedProduct = it[index]?.productModels?.firstOrNull() ?: run {
                        onBackPressed()
                        return
                    }
                }

                val productModel =
                    selectedProduct.productSafe?.let { productSafe ->
                        try {
                            productSafe.copyFromRealm()
                        } catch (e: Exception) {
                            productSafe
                        }
                    } as ProductModel?

                productModel?.preloadCartProductSelections(
                    cartProduct = cartProduct?.offerProducts?.get(
                        index
                    )
                )

                // Each product is preloaded with the cart's inner entry at the same index before
                // its selections are disabled.
                productModel?.disableSelections()

                val tempProduct = TempProductModel(
                    productModel = productModel,
                    cartProductModel = cartProduct?.offerProducts?.get(
                        index
                    )
                )

                tempProductModels.add(tempProduct)

            }

        }

    }

    /**
     * The button reads Save while editing a cart entry and add_another otherwise.
     */
    private fun setupBoxCartView() {
        if (isInCart) {
            boxCartView.setButtonTitle(getStringRes(MR.strings.save))
        } else {
            boxCartView.setButtonTitle(getStringRes(MR.strings.add_another))
        }
        boxCartView.setOnClickListener(
            MakeYourOwnOfferFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure(boxCartView, 600L, this)
        )
    }

    /**
     * The old price is hidden. The details view gets this fragment as its delegate, together with
     * the offer and the cart and supermarket flags.
     */
    private fun setupProductDetailsView() {

        binding?.productDetailsView?.setShouldShowOldPrice(false)

        binding?.productDetailsView?.update(
            delegate = this,
            product = this.product,
            isInCart = isInCart,
            isSuperMarket = shop.isSuperMarket,
        )

    }

    /**
     * The adapter starts with an empty section list that updateData fills. The offer is passed as
     * both storeOffer and offer.
     */
    private fun setupRecyclerView() {

        val layoutManager =
            SafeLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding?.recyclerView?.layoutManager = layoutManager

        adapter = MYOProductAdapter(
            context = context,
            dataList = ArrayList(),
            storeOffer = product,
            offer = product,
            productPrice = product.price.toInt(),
            tempProductModels = tempProductModels,
            delegate = this,
        )

        binding?.recyclerView?.adapter = adapter

    }

    private fun setupView() {
        offerAddRemoveButton =
            view?.findViewById<View>(R.id.productDetailsView)?.findViewById<AddRemoveButtonView>(
                R.id.makeYourOwnCounterView
            )
        setupRecyclerView()
        setupProductDetailsView()
        setupBoxCartView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Guards against a recreated instance whose lateinit fields were never set.
            if (!::shop.isInitialized || !::product.isInitialized) {
                activity?.finish()
                return
            }

            // The copy is taken before any method here modifies the cart entry.
            this.cartProductCopy = CartDatabase.getCartProductDetached(cartProduct)

            binding?.recyclerView?.let {
                initRecyclerShadow(
                    it
                )
            }

            // Selections are built before the view setup and the data load that rely on them.
            // presentSelectedItems runs last because it needs the adapter and the cart view. Any
            // exception is only logged, and the screen stays open.
            preloadProductSelections()
            setupView()
            setupUIColorsFromRAD()
            updateData()
            updateButtonStatus()
            presentSelectedItems()

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Does nothing when the cart entry is null. Otherwise the write is handed to a closure that
     * runs on the IO thread with the entry, offer, quantity and product id.
     */
    private fun updateAndSave(cartProduct: CartProductModel?, productId: String, offer: ProductModel, quantity: Int) {

        if (cartProduct == null)
            return

        runOnIOThread(
            MakeYourOwnOfferFragmentUpdateAndSaveInlinedUseRealmWithTransactionAsyncClosure(
                productId, cartProduct, this@MakeYourOwnOfferFragment, offer, quantity
            )
        )

    }

    /**
     * The total is the unit price times quantity, and the item count is quantity times the number
     * of groups. For example, 3 groups and quantity 2 show 6 items. Null groups count as 1.
     */
    private fun updateBoxCartView() {

        binding?.productDetailsView?.setQuantity(this.quantity)

        val finalPrice = product.calculatePriceForOffer(tempProductModels)

        // updateButtonStatus below sets the enabled state again, adding the unavailable-product
        // check.
        boxCartView.setButtonEnabled(!ProductModelHelper.run { product.requiresMakeYourOwn() })

        val numberOfSelectableProducts = product.storeOfferDetails?.groups?.size ?: 1

        boxCartView.update(
            total = finalPrice * quantity,
            quantity = quantity * numberOfSelectableProducts,
        )

        updateButtonStatus()

        adapter.updateDataForOffer(tempProductModels)

    }

    /**
     * The button is enabled only when no group still requires customisation and no offer product
     * is unavailable. The price is shown when the button is enabled or when the offer has a fixed
     * price.
     */
    private fun updateButtonStatus() {

        val shouldEnable = ProductModelHelper.run { product.requiresMakeYourOwn() }.not() && product.containsUnavailableOfferProduct().not()
        boxCartView.setButtonEnabled(shouldEnable)

        if (shouldEnable) {
            // The list gets 60dp of bottom padding only while the button is enabled, and none
            // otherwise.
            binding?.recyclerView?.setPaddings(
                bottom = PixelUtils.convertDptoPx(60f)
            )
        } else {
            binding?.recyclerView?.setPaddings(bottom = 0)
        }

        binding?.productDetailsView?.showPrice(if (shouldEnable) true else product.isFixedPriceOffer())

    }

    /**
     * Creates one section per group and expands the first group. With null or empty groups it
     * returns early, leaving the adapter empty and the nested-scrolling flags unset.
     */
    private fun updateData(){

        val data = ArrayList<MYOSectionViewModel>()

        val storeOfferGroups = product.storeOfferDetails?.groups

        if (storeOfferGroups.isNullOrEmpty()) return

        storeOfferGroups.forEach {
            data.add(MYOSectionViewModel(it))
        }

        adapter.updateData(data)

        storeOfferGroups.first().isExpanded = true

        adapter.updateData()



        binding?.recyclerView?.isNestedScrollingEnabled = allowNestedScrolling
        boxCartView.isNestedScrollingEnabled = false

    }

    /**
     * Collapses every group, then expands the first group that has no products or no checked
     * product. Once every group has a pick, all groups stay collapsed.
     */
    private fun updateGroupsState() {

        product.storeOfferDetails?.groups?.forEach { it.isExpanded = false }

        val group =
            product.storeOfferDetails?.groups?.firstOrNull { it.productModels!!.isEmpty() || it.productModels!!.none { product -> product.isChecked } }

        group?.isExpanded = true

        showShadow(false)

        adapter.updateData()

    }

    /**
     * Checks quantity times the offer's volume against the cart. For example, quantity 2 with
     * volume 1.5 checks 3.
     */
    private fun volumeCheckPassed(totalQuantity: Int): Boolean {

        val newVolume =
            totalQuantity * product.volume

        if (!shopOrderHelper.canAddToCart(newVolume)) {
            shopOrderHelper.showVolumeLimitReachedDialog(
                WeakReference(activity as? BaseActivity)
            )
            return false
        }

        return true

    }

    /**
     * Only the increase over what is already in the cart is checked against volume. For example,
     * with 2 in the cart and a new quantity of 3, only 1 times the volume is checked. If the new
     * quantity is not above the cart quantity, it is accepted without a volume check.
     */
    override fun addButtonClicked() {

        val newQuantity = quantity + 1

        // Unlike the save check, this limit is compared with the new quantity alone, without the
        // amount already in the cart.
        val lim =
            min(shop.productBuyLimitSafe, product.maxQuantityPerOrder ?: Int.MAX_VALUE)
        if (newQuantity > lim) {
            shopOrderHelper.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
            return
        }

        val qd = newQuantity - (cartProduct?.quantity ?: 0)
        if (qd > 0) {
            val newVolume = qd * product.volume
            if (shopOrderHelper.canAddToCart(newVolume)) {
                this.quantity = newQuantity
                applyProductPriceChanges()
            } else {
                shopOrderHelper.showVolumeLimitReachedDialog(
                    WeakReference(
                        activity as? BaseActivity
                    )
                )
            }
        } else {
            this.quantity = newQuantity
            applyProductPriceChanges()
        }

    }

    /**
     * groupIndex must be within tempProductModels. The pending selection is checked first, and
     * then that group's entry is replaced with the new product.
     */
    override fun didAdd(
        productModel: ProductModel,
        cartProduct: CartProductModel?,
        groupIndex: Int
    ) {

        selectedProductHolder?.let {
            applyCheckToSelectedProduct(it.first, it.second)
        }

        tempProductModels[groupIndex] = TempProductModel(
            productModel = productModel,
            cartProductModel = cartProduct
        ).also { it.prepareForSelection() }

        // Matches by product id, so it updates the matching inner product of cartProduct itself,
        // not of the detached copy used for saving. Any failure there is only logged.
        var cartProductModel = this.cartProduct?.offerProducts?.firstOrNull {
            it.productModel?.id == productModel.id
        }

        try {

            val isGift =
                product.storeOfferDetails?.groups.safeGet(groupIndex)?.isFree().orFalse()

            val productGroupType = product.storeOfferDetails?.groups.safeGet(groupIndex)?.type ?: ""

            cartProductModel?.let { CartProductHelper.update(it, productModel, isGift, productGroupType) }
            cartProductModel?.envFee = ProductModelHelper.getFinalEnvFee(productModel)

        } catch (e: Exception) {
            Timber.e(e)
        }

        // Only the first group that contains the product is updated
        product.storeOfferDetails?.groups?.firstOrNull { group ->

            val storeOfferProduct = group.productModels?.firstOrNull {
                it.productModelId == productModel.id
            }

            storeOfferProduct?.let {
                it.product = productModel
                it.envFee = ProductModelHelper.getFinalEnvFee(productModel)
            }

            storeOfferProduct != null

        }

        // The price is refreshed before the next unfinished group is expanded.
        applyProductPriceChanges()

        updateGroupsState()

    }

    /**
     * A pending selection is recorded only for an unchecked product, so tapping the already
     * checked product keeps the checked flags as they are.
     */
    override fun didTapChoices(selection: StoreOfferGroupModel, product: StoreOfferProductModel) {
        val shouldHandleSelection = product.isChecked.not()
        selectedProductHolder = if (shouldHandleSelection)
            Pair(selection, product)
        else
            null

        openMakeYourOwn(selection, product)
        adapter.updateDataForOffer(tempProductModels)
    }

    /**
     * Works like an accordion: the tapped group toggles and every other group collapses. Tapping
     * the expanded group collapses all groups.
     */
    override fun didTapOfferHeader(selection: StoreOfferGroupModel) {

        product.storeOfferDetails?.groups?.forEach {
            it.isExpanded = it.id == selection.id && it.isExpanded.not()
        }

        showShadow(false)

        adapter.updateData()

    }

    /**
     * While editing a cart entry, 1 can drop to 0. Outside the cart, the minimum stays at 1.
     */
    override fun minusButtonClicked() {

        if (isInCart && quantity == 1) {
            quantity = 0
        } else if (quantity > 1) {
            quantity -= 1
        }
        applyProductPriceChanges()

    }

    /**
     * While myoBoxakiRedeem is set, the listener closes the screen instead of normal back
     * handling, and with a null listener nothing happens.
     */
    override fun onBackPressed() {
        if (OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem)
            boxakiFragmentListener?.didClose()
        else
            super.onBackPressed()
    }

    /**
     * Must be called before the view is created, because only updateData reads this value.
     */
    fun setAllowNestedScrolling(allowNestedScrolling: Boolean) {
        this.allowNestedScrolling = allowNestedScrolling
    }

    /**
     * Must be called before onViewCreated, because setup and price updates use this view.
     */
    fun setCartView(cartView: CartView){
        this.boxCartView = cartView
    }

    /**
     * Both the root and the list get the neutral scheme's basic background.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.recyclerView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    /**
     * Copies the offer-level fields onto the cart entry. type,
     * hasZeroContributionInMinOrderPriceLimit, hasZeroCommission, minItems and chargingPolicy come
     * from this.product, not from the offer argument; in saveCartChanges both are the same object.
     */
    fun update(cartProduct: CartProductModel, offer: ProductModel) {

        cartProduct.productId = offer.id ?: ""
        cartProduct.productName = offer.name
        cartProduct.collectionType = offer.collectionType
        cartProduct.supermarketGroup = offer.supermarketGroup
        cartProduct.comments = offer.comments ?: ""
        cartProduct.minOrderItemsPrice = offer.minOrderItemsPrice
        cartProduct.maxQuantityPerOrder = offer.maxQuantityPerOrder
        cartProduct.overridesMinimumOrderPrice = offer.storeOfferDetails?.overridesMinimumOrderPrice ?: false
        cartProduct.envFee = ProductModelHelper.getFinalEnvFee(offer)
        cartProduct.setPriceAndEnvFee(offer.price, offer.envFee)

        cartProduct.type = product.type ?: ""
        cartProduct.hasZeroContributionInMinOrderPriceLimit = product.hasZeroContributionInMinOrderPriceLimit
        cartProduct.hasZeroCommission = product.hasZeroCommission
        cartProduct.numOfTotalFreeChoices = product.minItems
        cartProduct.chargingPolicy = product.chargingPolicy
        cartProduct.rule = offer.rule
        cartProduct.isEnvFeeChargedForOfferGifts = offer.isEnvFeeChargedForOfferGifts

        cartProduct.percentageDiscount = offer.storeOfferDetails?.percentageDiscount ?: 0
        cartProduct.extraIngredientsHavePercentageDiscount = offer.storeOfferDetails?.extraIngredientsHavePercentageDiscount.orFalse()

        val innerProducts = arrayListOf<CartProductModel>()

        // Reuses the inner entry at the same index when one exists and creates one otherwise.
        // Groups whose temp entry has no product are dropped.
        for (index in 0 until tempProductModels.size) {

            if (cartProduct.offerProducts.size > index) {

                val innerProduct = cartProduct.offerProducts[index]
                val tempProduct = tempProductModels[index]
                val newInnerProduct = saveInnerCartProduct(innerProduct, tempProduct, index)

                if (newInnerProduct != null)
                    innerProducts.add(newInnerProduct)

            } else {

                val tempProduct = tempProductModels[index]
                val newInnerProduct = saveInnerCartProduct(null, tempProduct, index)

                if (newInnerProduct != null)
                    innerProducts.add(newInnerProduct)

            }

        }

        // Clearing happens only after the new list is built, because that list may hold the same
        // reused inner objects.
        cartProduct.offerProducts.clear()
        cartProduct.offerProducts.addAll(innerProducts)

    }
    /**
     * The binding is inflated without attaching it to the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMakeYourOwnOfferBinding {
        return FragmentMakeYourOwnOfferBinding.inflate(inflater, container, false)
    }
}

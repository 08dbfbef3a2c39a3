/*
 * Holds the products a user picks in a campaign suggestion dialog until they are committed to the
 * cart. One shared instance is created lazily; initialise resets it and binds a fragment manager,
 * dialog fragment, suggestion and root view, and showDialog then displays the dialog. The add and
 * update methods edit the pending list, refresh any active MYOBottomSheet and set closePermanently
 * on the dialog. addToCart tags each pending product with campaign analytics, hands it to
 * ProductsDatabase and detaches the dialog.
 */
package gr.dorvovik.box.boxCode.singletons

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEqual
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.updateCartProduct
import gr.dorvovik.box.boxCode.fragments.order.MYOBottomSheet
import gr.dorvovik.box.boxCode.fragments.order.ProductsSuggestionDialogFragment
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.copyFromRealm

class SuggestionDialogSingleton {


    companion object {
        private lateinit var instanceVar: SuggestionDialogSingleton

        // called as SuggestionDialogSingleton.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): SuggestionDialogSingleton = sharedInstance

        val sharedInstance: SuggestionDialogSingleton
            get() {
                if (!::instanceVar.isInitialized) {
                    instanceVar = SuggestionDialogSingleton()
                }
                return instanceVar
            }

        /**
         * Works on instanceVar directly, so it must only run after sharedInstance has been read at
         * least once; reading an unassigned lateinit property throws.
         */
        fun reset() {

            instanceVar.fragmentManager = null
            instanceVar.suggestionDialogFragment = null
            instanceVar.suggestionDialogCartProducts.clear()
            instanceVar.suggestion = null
            instanceVar.isActive = false
            instanceVar.activeMYOBottomSheet = null

        }

    }


    var fragmentManager: FragmentManager? = null
    var suggestionDialogFragment: ProductsSuggestionDialogFragment? = null
    var suggestionDialogCartProducts = ArrayList<CartProductModel>()
    var suggestion : DrinkCampaignViewModel? = null
    /**
     * Set true by showDialog and false by addToCart and reset.
     */
    var isActive : Boolean? = false
    var activeMYOBottomSheet: MYOBottomSheet? = null
    private var rootView: ViewGroup? = null

    fun initialise(
        fragmentManager: FragmentManager,
        suggestionDialogFragment: ProductsSuggestionDialogFragment,
        suggestion: DrinkCampaignViewModel?,
        rootView: ViewGroup?
    ) {
        // Clears the shared instance, which is this object when it came from sharedInstance; reset
        // does not touch rootView, so it is set again below.
        reset()
        this.fragmentManager = fragmentManager
        this.suggestionDialogFragment = suggestionDialogFragment
        this.suggestion = suggestion
        this.rootView = rootView
    }

    private fun refreshDialog() {
        suggestionDialogFragment?.updateDialog(suggestionDialogCartProducts)
    }

    fun addCartProduct(cartProductAttached: CartProductModel){
        // Work on a detached copy when the product is managed by Realm
        val cartProduct = try {
            cartProductAttached.copyFromRealm()
        } catch (e: Exception) {
            cartProductAttached
        }
        // A match needs the same productId and isEqual to hold, so the same product with different
        // contents is kept as a separate entry.
        var suggestionCartProduct = suggestionDialogCartProducts
            .firstOrNull { it.productId == cartProduct.productId && it.isEqual(cartProduct) }

        // An existing entry only takes the new quantity: adding a product with quantity 2 twice
        // leaves 2, not 4.
        if (suggestionCartProduct == null) {
            suggestionDialogCartProducts.add(cartProduct)
        } else {
            suggestionCartProduct.quantity = cartProduct.quantity
        }
        activeMYOBottomSheet?.refresh()
        suggestionDialogFragment?.closePermanently = true
    }

    fun updateCartProduct(cartProductAttached: CartProductModel, quantity: Int) {
        // Work on a detached copy when the product is managed by Realm
        val cartProduct = try {
            cartProductAttached.copyFromRealm()
        } catch (e: Exception) {
            cartProductAttached
        }
        var suggestionCartProduct = suggestionDialogCartProducts
            .firstOrNull { it.productId == cartProduct.productId && it.isEqual(cartProduct) }

        // Zero removes the matched entry; with no match, remove(null) finds no null element and
        // the list is unchanged. A non-zero quantity for an unlisted product adds nothing.
        if (quantity == 0) {
            suggestionDialogCartProducts.remove(suggestionCartProduct)
        } else if (suggestionCartProduct != null) {
            suggestionCartProduct.quantity = quantity
        }

        activeMYOBottomSheet?.refresh()
        suggestionDialogFragment?.closePermanently = true
    }

    fun addToCart() {

        // Client-triggered campaigns are recorded once, and only when something was picked; a
        // missing name is stored as an empty string.
        if (suggestion?.campaign?.triggeredByClient == true && suggestionDialogCartProducts.isNotEmpty()){
            if (!OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns.contains(suggestion?.campaign?.name)){
                OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns.add(suggestion?.campaign?.name ?: "")
            }
        }

        suggestionDialogFragment?.closePermanently = true
        // Read before the fragment reference is dropped, since it decides the creativeSlot below.
        val isFromInCart = suggestionDialogFragment?.isInCart ?: false
        suggestionDialogFragment = null
        isActive = false
        // The pending list is not cleared here; the reset inside the next initialise call empties
        // it.
        for (product in suggestionDialogCartProducts) {
            product.analyticsCampaignName = suggestion?.campaign?.name.getOrEmpty()
            product.analyticsCampaignId = suggestion?.campaign?._id.getOrEmpty()
            product.creativeSlot = if (isFromInCart) "CART_REMINDER"
                                    else "SHOP_MENU_BANNER"
            ProductsDatabase.addProductToCart(product)

        }
    }

    fun showDialog() {
        refreshDialog()
        isActive = true
        // Shows the fragment only when it is not already added, so a repeat call just refreshes
        // its contents.
        if (suggestionDialogFragment != null) {
            if (suggestionDialogFragment?.isAdded == false) {
                suggestionDialogFragment?.showDialog(fragmentManager, rootView)
            }
        }
    }

    fun updateCartProductQuantity(product: ProductModel, quantity: Int) {
        // Matches on productId alone, unlike the other update methods, so the first entry with
        // that id is changed whatever its contents.
        var suggestionProduct = suggestionDialogCartProducts
            .firstOrNull { it.productId == product.id }

        if (suggestionProduct != null) {
            suggestionProduct.quantity = quantity
        }

        // A quantity of zero or below removes the entry; a positive quantity for an unlisted
        // product adds a new model built by updateCartProduct, unless that returns null.
        if (quantity <= 0) {
            suggestionDialogCartProducts.remove(suggestionProduct)
        } else if (suggestionProduct == null) {
            product.updateCartProduct(CartProductModel())?.let {
                suggestionDialogCartProducts.add(it)
            }
        }
        refreshDialog()
        suggestionDialogFragment?.closePermanently = true
        activeMYOBottomSheet?.refresh()
    }
}

/*
 * Lists one product's cart entries and changes their quantities. showDialog must run before the
 * sheet is shown, because it sets the product, helper and listener that onViewCreated and the
 * button handlers read. onViewCreated colours the header, builds an adapter with no rows, then
 * loads them. When the suggestion dialog is active, rows come from its selection. Otherwise they
 * come from a database flow, collected in an IO job, whose results reach updateCartProducts
 * through separate closure classes. The +/- handlers write only to the database. onDestroyView
 * stops the flow and drops this sheet's registration with the suggestion dialog.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.MyoBottomSheetAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetCellListener
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetListener
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.databinding.MyoBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

/**
 * Bottom sheet opened from the shop menu for a make-your-own product that is already in the cart:
 * it lists the product's cart entries (one row per set of choices) with +/- buttons, and offers
 * to make another one through [MyoBottomSheetListener.openMYO].
 *
 * While the drink suggestion dialog is active the rows come from [SuggestionDialogSingleton],
 * which calls [refresh] after each change; otherwise they follow the cart in the database.
 */
class MYOBottomSheet : BaseBottomSheetFragment(), MyoBottomSheetCellListener {

    private var binding: MyoBottomSheetBinding? = null
    private var adapter: MyoBottomSheetAdapter? = null
    private var callback: MyoBottomSheetListener? = null
    /**
     * Stays 99 unless showDialog sets it; it is only passed on to the adapter when the adapter is
     * built.
     */
    private var shopProductBuyLimit: Int = 99
    /**
     * Kept so onDestroyView can cancel the collection; it stays null while the suggestion dialog
     * is active, since no flow is started then.
     */
    private var cartProductsJob: Job? = null

    /**
     * Set only by showDialog; onViewCreated checks isInitialized before anything reads it.
     */
    lateinit var product: ProductModel
        private set
    lateinit var shopOrderHelper: ShopOrderHelper
        private set

    /**
     * The unsorted cart entries of the last database change.
     */
    var cartProductResults: List<CartProductModel> = emptyList()
        internal set

    fun showDialog(
        fm: FragmentManager,
        product: ProductModel,
        shopProductBuyLimit: Int,
        shopOrderHelper: ShopOrderHelper,
        callback: MyoBottomSheetListener,
    ) {
        this.product = product
        this.shopProductBuyLimit = shopProductBuyLimit
        this.shopOrderHelper = shopOrderHelper
        this.callback = callback
        // The sheet is registered only while the suggestion dialog is active; onDestroyView clears
        // the registration if it still points to this sheet.
        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.activeMYOBottomSheet = this
        }
        show(fm, "MYOBottomSheet")
    }

    /**
     * Rebuilds the rows from the suggestion dialog's selection; the database flow keeps the rows
     * current otherwise.
     */
    fun refresh() {
        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            // Keeps this product's entries with a positive quantity, so an entry brought to 0
            // drops out; e.g. entries with quantities 2 and 0 leave one row, and with none left
            // updateCartProducts closes the sheet.
            val products = SuggestionDialogSingleton.sharedInstance.suggestionDialogCartProducts
                .filter { it.productId == product.id && it.quantity > 0 }
            // Copied in the order the singleton holds; no sorting is done on this path, unlike the
            // database path.
            updateCartProducts(ArrayList(products))
        }
    }

    /**
     * Shows the given entries; when none is left the sheet closes.
     */
    internal fun updateCartProducts(sortedResults: ArrayList<CartProductModel>) {
        if (sortedResults.isEmpty()) {
            // With a listener, closing is left to its onDialogDismissed; without one the sheet
            // dismisses itself, allowing state loss so it still works after the state has been
            // saved.
            callback?.onDialogDismissed() ?: dismissAllowingStateLoss()
            return
        }
        // The adapter is null when initRecyclerView found no context, and then the rows are
        // dropped.
        adapter?.update(sortedResults)
    }

    private fun getLocalCartProducts() {
        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            refresh()
            return
        }
        cartProductsJob = runOnIOThread {
            // Each emission of the product's cart entries goes to a collector object built from
            // this sheet and the block's receiver.
            CartDatabase.getByProductIdAsync(product.id).collect(MYOBottomSheetGetLocalCartProductsClosure1x1(this@MYOBottomSheet, this))
        }
    }

    private fun initRecyclerView() {
        val ctx = context ?: return
        // Starts with no rows; they arrive only through updateCartProducts.
        adapter = MyoBottomSheetAdapter(ctx, product, ArrayList(), shopProductBuyLimit, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(ctx)
        binding?.recyclerView?.adapter = adapter
    }

    private fun initUI() {
        binding?.productName?.text = product.name
        binding?.productName?.setTextColor(neutralScheme.basicText.intColor)
        binding?.pickerHeaderLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.homeViewScrollview?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.addBtnFrameLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.closeButton?.setColorFilter(neutralScheme.basicText.intColor)
        binding?.closeButton?.setOnClickListener {
            callback?.onDialogDismissed() ?: dismissAllowingStateLoss()
        }
        binding?.addNewButton?.setText(getStringRes(MR.strings.add_new_with_options))
        binding?.addNewButton?.setOnClickListener {
            callback?.openMYO(product)
        }
    }

    /**
     * Lowers the quantity by one in the database, e.g. 3 to 2. The adapter is not touched here;
     * the rows change when the update comes back to the sheet.
     */
    override fun minusButtonTapped(cartProduct: CartProductModel) {
        val newQuantity = cartProduct.quantity - 1
        ProductsDatabase.updateCartProduct(cartProduct, newQuantity)
        // The entry's price and the new quantity go to a closure run through runOnIOThread.
        runOnIOThread(MYOBottomSheetInitRecyclerViewMinusButtonTappedClosure1x1(this, cartProduct.productPrice, newQuantity))
    }

    override fun plusButtonTapped(cartProduct: CartProductModel) {
        // The cell checks the shop's buy limit; the cart's volume limit is checked here.
        if (!shopOrderHelper.canAddToCart(product.volume ?: 0.0)) {
            shopOrderHelper.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
            return
        }
        // E.g. 2 becomes 3, only after the volume check above passed for product.volume, where a
        // missing volume counts as 0.0.
        val newQuantity = cartProduct.quantity + 1
        ProductsDatabase.updateCartProduct(cartProduct, newQuantity)
        runOnIOThread(MYOBottomSheetInitRecyclerViewPlusButtonTappedClosure1x1(this, cartProduct.productPrice, newQuantity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the dialog uses the
        // bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MyoBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has lost its product and helper and cannot show.
        if (!this::product.isInitialized || !this::shopOrderHelper.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The window background is transparent, so only the layout that initUI colours shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initUI()
        initRecyclerView()
        // Runs last, because the rows it loads go through the adapter that initRecyclerView has
        // just made.
        getLocalCartProducts()
    }

    override fun onDestroyView() {
        // Stops the collection, so no later change reaches a sheet without a view.
        cartProductsJob?.cancel()
        cartProductsJob = null
        // Cleared only when it still points here, so a newer sheet registered in the meantime is
        // kept.
        if (SuggestionDialogSingleton.sharedInstance.activeMYOBottomSheet == this) {
            SuggestionDialogSingleton.sharedInstance.activeMYOBottomSheet = null
        }
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }
}

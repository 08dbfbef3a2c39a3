package gr.dorvovik.box.boxCode.fragments.shops

import android.view.LayoutInflater
import android.view.ViewGroup
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.DrinkSuggestionDialogFragment
import gr.dorvovik.box.boxCode.fragments.order.ProductsSuggestionDialogFragment
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import java.lang.ref.WeakReference

/**
 * Shop screen that acts as the delegate and listener for its menu, search, cart, category,
 * suggestion and time slot components.
 */
class ShopViewFragment: BaseBindingFragment<BoxFragmentShopViewBinding>(), ShopMenuHelper.ShopMenuHelperDelegate,
    ProductAllergiesListener, CartReviewFragmentDelegate, CategoriesBottomSheet.CategoriesDialogListener,
    ProductCategoriesActivityCallback, ShopViewAnimationHelperCallback, ShopSearchFragment.ShopSearchFragmentCallback, ShopMenuSuggestionsAdapter.SuggestionCallback, ProgressBarInterFace, ShopTimeSlotHandler.OnShopTimeSlotHandlerListener, OrderTypeView.OrderTypeListener, ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {

    var shop: ShopModel? = null
    private var previousFriendlyId: String? = null
    var selectedProductId: String? = null
    var selectedCategoryId: String? = null
    var selectedOfferId: String? = null
    /**
     * Reset to false on every new instance built through getInstance.
     */
    private var isLoadingComplete = false
    lateinit var shopMenuHelper: ShopMenuHelper
    lateinit var shopOrderHelper: ShopOrderHelper
    private var deepLinkMsisdn: String? = null
    private var deepLinkSynergies: ArrayList<String>? = null
    private var deepLinkCouponCodes: ArrayList<String>? = null
    private var deepLinkSegment: String? = null
    private var isFromSearch = false

    private var viewScreen: ShopInputModel.Screen = ShopInputModel.Screen.MENU

    companion object {
        @JvmStatic
        fun getInstance(shop: ShopModel, previousFriendlyId: String?, categoryId: String?, productId: String?, offerId: String?, analyticsShopModel: ECommerceLogger.AnalyticsShopModel?, hasValidAddress: Boolean, segment: String?, isFromSearch: Boolean, msisdn: String?, synergies: ArrayList<String>?, couponCodes: ArrayList<String>?, viewScreen: ShopInputModel.Screen): ShopViewFragment {
            val shopViewFragment = ShopViewFragment()
            shopViewFragment.isModal = true
            shopViewFragment.shop = shop
            shopViewFragment.isFromSearch = isFromSearch
            shopViewFragment.previousFriendlyId = previousFriendlyId
            shopViewFragment.selectedProductId = productId
            shopViewFragment.selectedCategoryId = categoryId
            shopViewFragment.selectedOfferId = offerId
            shopViewFragment.deepLinkMsisdn = msisdn
            shopViewFragment.deepLinkSynergies = synergies
            shopViewFragment.deepLinkCouponCodes = couponCodes
            shopViewFragment.deepLinkSegment = segment
            shopViewFragment.viewScreen = viewScreen

            // The order helper must exist before the menu helper, which takes it as its first
            // argument.
            shopViewFragment.shopOrderHelper = ShopOrderHelper(shop, analyticsShopModel = analyticsShopModel, hasValidAddress = hasValidAddress)
            // The fragment is passed both directly as the delegate and wrapped in a WeakReference.
            shopViewFragment.shopMenuHelper = ShopMenuHelper(shopViewFragment.shopOrderHelper, false, shopViewFragment, WeakReference(shopViewFragment))
            shopViewFragment.isLoadingComplete = false
            // Starting a shop clears any extra campaigns held from a previous order in the shared
            // order options.
            OrderOptionsSingleton.sharedInstance.setCreateOrderExtraCampaigns(arrayListOf())

            // The time slot and delivery time chosen in the saved preferences are copied into the
            // per-order options when the shop opens.
            OrderOptionsSingleton.sharedInstance.setSelectedTimeSlot(OrderPreferencesSingleton.sharedInstance.selectedTimeSlot)
            OrderOptionsSingleton.sharedInstance.setDeliveryTime(OrderPreferencesSingleton.sharedInstance.deliveryTime)

            // A preselected coupon is carried over only when the preferences hold one; otherwise
            // the order options keep whatever coupon they had.
            OrderPreferencesSingleton.sharedInstance.coupon?.let {
                OrderOptionsSingleton.sharedInstance.setPreselectedCoupon(it.coupon, OrderPreferencesSingleton.sharedInstance.coupon?.location)
            }

            return shopViewFragment

        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentShopViewBinding {
        return BoxFragmentShopViewBinding.inflate(inflater, container, false)
    }

    override fun suggestionClicked(suggestion: ShopSuggestionModel) {
        val dbCampaign = PromoCampaignsRepository.getCampaign(suggestion.campaignName)

        // Drink collection campaigns are checked first and open the drink dialog with only the
        // shop's drink products tied to this campaign name; a null campaign fails this test and
        // falls through to the info-text branch.
        if(dbCampaign?.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
            val products = shopOrderHelper.getDrinkCampaignProducts().filter {
                it.campaign.name == suggestion.campaignName
            }

            // No matching drink products means no dialog at all, not an empty one.
            if(products.isEmpty()) return

            DrinkSuggestionDialogFragment.getInstance(ArrayList(products), shopOrderHelper, false).showDialog(activity?.supportFragmentManager, binding?.root)
            return
        }

        // Campaigns without a product list only show their info text
        if(dbCampaign == null || (dbCampaign.type != KmmPromoCampaignType.PRODUCT_PROMO.nameText && dbCampaign.type != KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText && dbCampaign.type != KmmPromoCampaignType.OFFER_PROMO.nameText)) {
            // Either missing title or description makes the whole call return before any sheet is
            // built, so a suggestion with only one of the two shows nothing.
            ShowInfoBottomSheet.getInstance(
                title = suggestion.modalTitle ?: return,
                description = suggestion.modalDescription ?: return
            ).showDialog(childFragmentManager)
            return
        }

        // Product, cuisine and offer promos reach here with a non-null campaign; a null product
        // list on the suggestion becomes an empty list, not a failure.
        val fragment = ProductsSuggestionDialogFragment.getInstance(
            drinkCampaignModel = DrinkCampaignViewModel(dbCampaign, ArrayList(suggestion.products ?: arrayListOf())),
            campaignModel = dbCampaign,
            shopOrderHelper = shopOrderHelper,
            shopMenuHelper = shopMenuHelper
        )

        // Without an attached activity there is no fragment manager, so the dialog is built but
        // never shown.
        activity?.supportFragmentManager?.let {
            // A second DrinkCampaignViewModel is built from the same inputs for the shared
            // singleton, separate from the one handed to the fragment.
            SuggestionDialogSingleton.sharedInstance.initialise(
                fragmentManager = it,
                dialogFragment = fragment,
                drinkCampaignModel = DrinkCampaignViewModel(dbCampaign, ArrayList(suggestion.products ?: arrayListOf())),
                activityRootView = binding?.root
            )
            SuggestionDialogSingleton.sharedInstance.showDialog()
        }
    }
}

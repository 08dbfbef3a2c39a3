package gr.dorvovik.box.boxCode.fragments.shops

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.events.CheckAddressEvent
import gr.dorvovik.box.boxCode.events.DaasDelayTriggered
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.ShopAnimationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import gr.dorvovik.box.boxCode.viewModels.BoxViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopViewFragment: BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate, ProductAllergiesListener,
    CartReviewFragmentDelegate, CategoriesBottomSheet.CategoriesDialogListener,
    ProductCategoriesActivityCallback, ShopViewAnimationHelperCallback,
    ShopSearchFragment.ShopSearchFragmentCallback, ShopMenuSuggestionsAdapter.SuggestionCallback,
    ProgressBarInterFace, ShopTimeSlotHandler.OnShopTimeSlotHandlerListener,
    OrderTypeView.OrderTypeListener, ShopMenuCategoriesAdapter.ShopMenuCategoriesListener
    {
    lateinit var shopOrderHelper: ShopOrderHelper
    lateinit var shopAnimationHelper: ShopAnimationHelper
    lateinit var shop: ShopModel
    private var notificationAlert: NotificationAlert? = null

    private var productListener: Job? = null
    private var cartListener: Job? = null

    private fun updateViewWithShop() {
        // A shop without delivery starts in TAKEAWAY; every other shop starts in DELIVERY, which
        // the order type view below then reflects.
        shopOrderHelper.orderType = if (!shopOrderHelper.shop.delivery) {
            KmmOrderTypeEnum.TAKEAWAY
        } else {
            KmmOrderTypeEnum.DELIVERY
        }

        val model = ShopModelTransformer.transformToCellViewModel(shop)
        val backgroundImage = model.backgroundImage
        updateImageHeight(model.isBackgroundImageFromCuisine.not())
        // Cuisine fallback images are shown whole, while the shop's own image fills and crops the
        // frame.
        val scaleType =
            if (model.isBackgroundImageFromCuisine) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        binding?.bgImageView?.setup(backgroundImage, scaleType)
        binding?.bgImageView?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.boxView?.update(BoxViewModel(model), false)
        ShopModelHelper.setRating( model, binding?.shopRatingText, binding?.shopRatingImage, null,true,false)
        binding?.orderTypeView?.update(shopOrderHelper, false)

        binding?.titleLabel?.text = model.shopTitle
        binding?.shopName?.text = model.shopTitle
        binding?.shopSubtile?.text = model.getCategories(true)

        setBoxShopInfoView()
        showDaaSViewIfNeeded()

    }

    // Order matters: the cart manager and order type must be set up before the view reads
    // shopOrderHelper, and availability is checked only after the buttons are wired.
    private fun updateWithShop(shop: ShopModel, notificationAlert: NotificationAlert?) {
        this.shop = shop
        this.notificationAlert = notificationAlert

        initCartManager()
        initOrderTypeButton()
        updateViewWithShop()

        binding?.orderTypeView?.update(shopOrderHelper)
        initButtonActions()
        checkAvailability()


        val selectedTimeSlot = OrderOptionsSingleton.sharedInstance.selectedTimeSlot
        // Time slot availability is checked only for scheduled delivery with a chosen slot; ASAP
        // orders skip it.
        if(selectedTimeSlot != null && OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Scheduled){
        val timeSlotHandler   = ShopTimeSlotHandler( selectedTimeSlot, shopOrderHelper.getTimeslots() , shop.hasTimeSlots , this)
            timeSlotHandler.checkSlotsAvailability()
        }

    }


    // A missing selected address is treated as an error and closes the host activity, because
    // without coordinates there is nothing to validate against.
    private fun validateAddress() {
        val shopId = shopOrderHelper.shop.id
        val currentAddress =
            AddressManager.sharedInstance.selectedAddress ?: return handleError(
                ex = null,
                callback = { activity?.finish() }
            )
        (activity as? ShopActivity)?.showProgressBar(true)
        Webservices.canDeliverToCoords(
            shopId,
            "${currentAddress.latitude}",
            "${currentAddress.longitude}",
            object :
                BaseCallback<CanDeliverToCoordsResponse, Throwable>() {
                // The progress bar is hidden on every path (failure, not found, found), so the
                // call never leaves it showing.
                override fun onFailure(error: Throwable) {
                    (activity as? ShopActivity)?.showProgressBar(false)
                    handleError(
                        ErrorWrapperModel(error),
                        callback = ShopViewFragmentValidateAddressOnFailureClosure2x1(this@ShopViewFragment)
                    )
                }

                override fun onResponse(response: CanDeliverToCoordsResponse?) {
                    // A null response counts as not found, so the address is rejected whenever the
                    // server returns no body.
                    if (!response?.found.orFalse()) {
                        (activity as? ShopActivity)?.showProgressBar(false)
                        showNotAvailableAddressDialog()
                    } else {
                        // The shop is stored again only when the response updated its delivery data
                        var needsSave = false

                        // This flag is set before the optional fee and minimum updates, so it
                        // holds even when neither field is present and nothing is saved.
                        shopOrderHelper.hasValidAddress = true
                        // The stored fee list is replaced, not merged, so fees missing from the
                        // response are dropped. A null list keeps the existing fees.
                        response?.deliveryFees?.let { deliveryFees ->
                            shopOrderHelper.shop.deliveryFees.clear()
                            shopOrderHelper.shop.deliveryFees.addAll(deliveryFees.map { fee ->
                                ShopModelTransformer.transform(
                                    fee
                                )
                            })
                            needsSave = true
                        }
                        response?.minimumAllowedDeliveryOrderTotalPrice?.let { minimum ->
                            shopOrderHelper.shop.minimumAllowedDeliveryOrderTotalPrice =
                                minimum.toInt()
                            needsSave = true
                        }
                        if (needsSave) {
                            ShopRepository.store(shopOrderHelper.shop)
                        }
                        (activity as? ShopActivity)?.showProgressBar(false)
                    }

                }

            })
    }

    override fun categoryClicked(category: ProductSectionViewModel, position: Int) {
        // The helper is lateinit and may not be set yet when these adapter callbacks fire, so the
        // calls are skipped until it is.
        if (::shopAnimationHelper.isInitialized) {
            shopAnimationHelper.subCategoryClicked(category,0)
        }
    }


    override fun categorySelected(index: Int) {

        if (::shopAnimationHelper.isInitialized) {
            shopAnimationHelper.updateSubCategoriesAdapter(index)
        }

    }

    internal fun checkAddress() {
        // An address the current shop already accepts needs no further action; only a rejected
        // address leads to a dialog or a switch of shop.
        if (OrderOptionsSingleton.sharedInstance.isAddressOk(shop)) {
            return
        }
        val chain = this.shop.chain
        if (chain.isNullOrEmpty()) {
            showNotAvailableAddressDialog()
        } else {
            // Fall back to a shop of the same chain that can serve the selected address
            val foundShop =
                ShopsSingleton.sharedInstance.shops.find { it.chain == chain }
            // A chain shop is opened only if it accepts the selected address, so the user is never
            // moved to a shop that would also refuse it.
            if (foundShop == null || !OrderOptionsSingleton.sharedInstance.isAddressOk(foundShop)) {
                showNotAvailableAddressDialog()
            } else {
                (activity as? ShopActivity)?.openShop(foundShop, this)
            }
        }
    }


    override fun didContactShopClicked() {
        // With no phone number, an alert is shown instead of dialing.
        shop.phone?.let {
            // The activity is passed weakly so a pending call request does not keep a destroyed
            // activity alive.
            val weakActivity = WeakReference(activity)
            makeAPhoneCall(weakActivity, it)
        } ?: displayAlert(
            title = null,
            message = getStringRes(strings.no_contact_phone_found),
            btnOkText = getStringRes(strings.ok_text),
            okCallback = ShopViewFragmentDidContactShopClickedClosure
        )
    }

    override fun goToCart() {
        presentCartFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 212 re-checks the address; cancelled or other results
        // leave the current delivery state untouched.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            validateAddress()
        }
    }

    // Both listener jobs are cancelled before the base teardown so they stop delivering updates to
    // a fragment being destroyed.
    override fun onDestroy() {
        cartListener?.cancel()
        productListener?.cancel()
        super.onDestroy()
    }

    // No thread mode is given, so this runs on the posting thread, which checkAddress may then use
    // to show dialogs or open a shop.
    @Subscribe
    fun onCheckAddressEvent(eventBus: CheckAddressEvent) {
        checkAddress()
    }

    // Runs on the main thread because it updates the order type view.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDaasDelayTriggered(event: DaasDelayTriggered) {
        println("ShopViewFragment Event Callback")
        binding?.orderTypeView?.update(shopOrderHelper)

    }



}

/*
 * Drives the cart review screen of a shop order: it shows the cart lines held by a
 * ShopOrderHelper, lets the user change quantities or reopen products and offers, and decides
 * whether the order may go on to checkout. getInstance must fill the helper and the delegate
 * before the view is created; loadData then refreshes the cart and starts a listener on the cart
 * results. presentCheckout runs an ordered chain of checks and stops at the first one that needs
 * the user or the network. The login, address, loyalty card and order-check steps call it again
 * when they finish, so each pass gets further until CheckoutFragment is shown.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.activities.SmLoyaltyCardActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.checkout.CheckoutFragment
import gr.dorvovik.box.boxCode.components.BottomMessageContainer
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isLocalityOk
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isReadyForDelivery
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCheckSMOrderRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.RefreshSuggestionBanners
import gr.dorvovik.box.boxCode.events.ShopOrderHelperChangedEvent
import gr.dorvovik.box.boxCode.fragments.order.DrinkSuggestionDialogFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOOfferFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOProductFragment
import gr.dorvovik.box.boxCode.fragments.order.ProductsSuggestionDialogFragment
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.CartProductNotificationHelper
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.enums.GDPRConsentBSDestinationEnum
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.dorvovik.box.boxCode.viewModels.CartReviewSectionModel
import gr.dorvovik.box.databinding.BoxFragmentCartReviewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Besides the screen itself, the fragment is the listener for cart adapter actions, address
 * selection and location callbacks, and login results, so those flows report back here and usually
 * re-enter presentCheckout.
 */
class CartReviewFragment : BaseBindingFragment<BoxFragmentCartReviewBinding>(true), CartAdapterListener,
	SelectAddressDelegate, GetLocationFragmentDelegate, LoginManager.LoginListener {
	/**
	 * Cart list adapter; it stays null in loadData's refresh, which passes null instead.
	 */
	internal var adapter: CartReviewAdapter? = null
	/**
	 * Must be set by getInstance before onViewCreated, and is replaced whenever a
	 * ShopOrderHelperChangedEvent arrives.
	 */
	internal lateinit var shopOrderHelper: ShopOrderHelper
	private var shopRatings: ArrayList<RatingModel>? = null
	/**
	 * Rebuilt by updateProducts, which clears it first. An empty list after a rebuild means the
	 * cart is empty, and checkCartProducts uses that to leave the screen.
	 */
	internal var sections: ArrayList<CartReviewSectionModel> = ArrayList()
	private var cartManager: CartManager? = null
	private var delegate: CartReviewFragmentDelegate? = null
	private lateinit var shopMenuHelper: ShopMenuHelper
	internal var shopSuggestionBannerManager: ShopSuggestionBannersManager? = null
	internal var drinkCampaignProducts: ArrayList<DrinkCampaignViewModel> = ArrayList()
	/**
	 * Names of campaigns whose collection drink impression event has been logged, appended by
	 * sendCollectionDrinksImpressionEvent.
	 */
	private var collectionCampaignsEventSent: ArrayList<String> = ArrayList()
	/**
	 * Stays true until the first onPause, so the first onResume does not repeat the refresh that
	 * onViewCreated already started.
	 */
	private var isFirstLoad: Boolean = true
	/**
	 * Snapshot of the zero-contribution cart products, taken on a default-thread job when data
	 * loads.
	 */
	internal var previousZeroContributionProducts: List<CartProductModel> = emptyList()

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentCartReviewBinding {
		return BoxFragmentCartReviewBinding.inflate(inflater, container, false)
	}

	/**
	 * Runs doOnNoLanguageChange directly when there is no activity. Otherwise the callback is
	 * handed, wrapped in a closure object, to the language helper together with the user's
	 * preferred language and the configured languages, or an empty list when none are configured.
	 */
	private fun handlePreferredLanguageChanges(doOnNoLanguageChange: (() -> Unit)?) {
		val currentActivity = activity
		if (currentActivity == null) {
			doOnNoLanguageChange?.let { it() }
			return
		}

		LanguageSelectionHelper.setUserPreferredLanguageAfterLogin(
			isFromOnBoarding = false,
			userRepository = userRepository,
			preferredLanguage = UserSingleton.getSharedInstance().userPreferredLanguage,
			supportedLanguages = Singleton.getSharedInstance().configuration?.languages?.let { ArrayList(it) } ?: arrayListOf(),
			doOnRestartOrUpdateLanguagePack = CartReviewFragmentHandlePreferredLanguageChangesClosure(currentActivity),
			doOnNoLanguageChange = CartReviewFragmentHandlePreferredLanguageChangesClosure2(doOnNoLanguageChange),
		)
	}

	override fun sessionInitializationFailed(error: ErrorWrapperModel, onRetry: () -> Unit) {
		(activity as? BaseActivity)?.sessionInitializationFailed(
			error = error,
			onRetry = onRetry,
		)
	}

	/**
	 * Paints the root, status bar space, app bar and list with the neutral scheme background, then
	 * asks the helper to redraw the cart with the current adapter.
	 */
	override fun setupUIColorsFromRAD() {
		binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
		binding?.viewStatusBarSpace?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
		binding?.navigationHeaderView?.updateWithRADColors()
		updateVolumeMeter()
		binding?.appBarLayout?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
		binding?.recyclerView?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)

		shopOrderHelper.updateCartAndTableView(adapter, binding?.cartContainer, false, 0, false, true, null)
	}

	/**
	 * Alerts are only added while this fragment is on top. The shared productsAlerts list is
	 * locked during the mutation, and the compose view is only given content when at least one
	 * alert exists.
	 */
	internal fun checkForProductsAlerts(hasWeighedProduct: Boolean, productToCheck: CartProductModel?) {

		if (!isFragmentOnTop(this)) return

		synchronized(productsAlerts) {
			CartProductNotificationHelper.addAlertsIfNeeded(productToCheck, hasWeighedProduct, shopOrderHelper.shop, productsAlerts)
		}

		if (productsAlerts.isNotEmpty()) {
			binding?.composeView?.setContent {
				BottomMessageContainer(productsAlerts)
			}
		}
	}

	/**
	 * A fragment that did not come through getInstance has neither field set, for example one
	 * re-created by the framework from saved state, so the host activity is closed instead of
	 * building a broken screen.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (!this::shopOrderHelper.isInitialized || delegate == null) {
			activity?.finish()
		} else {
			// The progress bar and disabled next button stay in place until checkCartProducts
			// finishes its first rebuild.
			showProgressBar(true)
			binding?.cartContainer?.setButtonEnabled(false)
			shopSuggestionBannerManager?.groupedCampaigns?.clear()
			initRecyclerShadow(binding?.recyclerView)
			setupView()
			loadData()
			showModifiedProductsAlertIfNeeded()
			setupUIColorsFromRAD()
		}
	}

	/**
	 * Hops to the IO thread and straight back to the UI thread, where the closure object does the
	 * list setup with this fragment.
	 */
	private fun initRecyclerView() {
		runOnIOThread {
			runOnUIThread(CartReviewFragmentInitRecyclerViewClosure1x1(this@CartReviewFragment))
		}
	}

	/**
	 * Resets the loyalty state, then refreshes the cart without an adapter. The completion block
	 * starts the cart listener, checks alerts with no single product, and rebuilds with
	 * shouldGoBackIfCartEmpty false so an empty cart does not close the screen on first load. It
	 * also clears the loyalty token, so presentCheckout asks for the card again.
	 */
	private fun loadData() {
		OrderOptionsSingleton.getSharedInstance().resetSM()
		// Runs on its own default-thread job, separately from the refresh below.
		runOnDefaultThread {
			previousZeroContributionProducts =
				CartProductNotificationHelper.getZeroContributionProducts(shopOrderHelper.currentCartProducts())
		}
		shopOrderHelper.updateCartAndTableView(null, binding?.cartContainer, false, 0, false, true) {
			addListener()
			val cartProducts = shopOrderHelper.cartProductResults?.let { ArrayList(it) } ?: ArrayList()
			checkForProductsAlerts(cartProducts.any { it.isWeighed }, null)
			checkCartProducts(false)
			OrderOptionsSingleton.getSharedInstance().token = null
		}
	}

	/**
	 * The transfer toolbar is only adjusted when myoBoxakiRedeem is off.
	 */
	private fun setupView() {
		if (OrderOptionsSingleton.getSharedInstance().myoBoxakiRedeem.not()) {
			adjustTransferToolbar()
		}
		binding?.navigationHeaderView?.title = getStringRes(MR.strings.box_cart_review_title)
		binding?.navigationHeaderView?.let { setDefaultNavigationHeaderActions(it) }
		setupCartView()
		initRecyclerView()
		initBackButton()

		// The volume meter is shown only for shops with volume measurement.
		binding?.volumeMeterView?.let {
			ViewUtils.setVisibleOrGone(it, shopOrderHelper.shop.hasVolumeMeasurement)
		}
	}

	/**
	 * The closure object receives the button, the 600L value and this fragment.
	 */
	private fun initBackButton() {
		binding?.navigationHeaderView?.leftButton?.let {
			it.setOnClickListener(CartReviewFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
		}
	}

	/**
	 * Returns true only when the shop does not require a loyalty card, the user has no stored card
	 * for the shop's company, and the "kGuestUserFor" preference contains that company. For
	 * example, with no stored card for company "Acme" and "Acme" in the preference, the result is
	 * true.
	 */
	private fun isGuestUser(): Boolean {
		if (!shopOrderHelper.shop.isLoyaltyCardMandatoryForOrder) {
			val userModel =
				UserSingleton.getSharedInstance().getSmLoyaltyCard(shopOrderHelper.shop.company.getOrEmpty())
			val guestUserForArray = SharedPreferencesUtil.loadSharedPreference("kGuestUserFor")

			return userModel == null && guestUserForArray!!.contains(shopOrderHelper.shop.company.getOrEmpty())
		}
		return false
	}

	/**
	 * The closure object receives the cart container, the 1500L value and this fragment.
	 */
	private fun setupCartView() {
		binding?.cartContainer?.setButtonTitle(getStringRes(MR.strings.next_step))
		binding?.cartContainer?.let {
			it.setOnClickListener(CartReviewFragmentSetupCartViewInlinedSetOnClickListenerWithTimeoutClosure(it, 1500L, this))
		}
	}

	/**
	 * The checks run in a fixed order and each one returns early: delivery delay, missing
	 * selections, invalid offers, volume overflow, shop status, login, phone number, address, then
	 * loyalty card or supermarket order check. Async steps call this method again when they
	 * finish, so passing a check is not remembered except through the state it leaves behind, such
	 * as the token or checkOrderResponse.
	 */
	fun presentCheckout() {
		// The loyalty state is reset on every pass, including the re-entries made after async
		// steps.
		OrderOptionsSingleton.getSharedInstance().resetSM()

		if (activity == null) return

		// This alert cannot be dismissed by cancelling and ends the pass with no retry.
		if (shopOrderHelper.doesNotAllowsOrderDueToDaasDelay) {
			displayAlert(
				title = getStringRes(MR.strings.shop_unable_to_service_title),
				message = getStringRes(MR.strings.at_this_time_delivery_from_this_store_is_not_possible),
				onOK = CartReviewFragmentPresentCheckoutClosure,
				okButtonString = getStringRes(MR.strings.ok_text),
				isCancelable = false,
			)
			return
		}

		FirebaseUtilities.logEvent("click_check_out")

		//Triggered client offer campaigns can be removed here if not applicable
		val groupedCampaigns = shopSuggestionBannerManager?.groupedCampaigns
		// For each campaign triggered by the client whose products are no longer in the cart, its
		// name is removed from the extra campaigns sent with the order. The cart copy is rebuilt
		// for each campaign checked.
		groupedCampaigns?.flatten()?.filter { it.campaign.triggeredByClient }?.forEach {
			val cartProductListCopy = ArrayList(shopOrderHelper.getOnlyCartProducts())
			if (!it.hasCampaignProducts(cartProductListCopy, shopOrderHelper.currentCartProducts())) {
				OrderOptionsSingleton.getSharedInstance().createOrderExtraCampaigns.remove(it.campaign?.name.getOrEmpty())
			}
		}

		//Check if we have products without selections
		val productsWithoutSelections = cartProductsNamesWithoutSelections()

		if (showEmptySelectionsProductsAlertIfNeeded(productsWithoutSelections)) return

		//Check if we have invalid offers
		if (shopOrderHelper.checkedInvalidCartItems.isNotEmpty()) {
			// The alert's follow-up calls presentCheckout again, restarting the whole chain.
			shopOrderHelper.showInvalidOffersExistAlert(WeakReference(activity as? BaseActivity)) { presentCheckout() }
			return
		}

		if (shopOrderHelper.hasOverflowedVolumeCart()) {
			shopOrderHelper.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
			return
		}


		//Check if shop is open
		if (shopOrderHelper.shop.status != KmmShopStatusEnum.OPEN) {
			showNotOpenErrorDialog(shopOrderHelper.shop)
			return
		}

		//Check if we have logged in the user, otherwise bring them to the login page
		if (UserSingleton.getSharedInstance().userHasLoggedId()) {

			//Check if the user has msisdn, if not bring him to the login page
			if (UserSingleton.getSharedInstance().userMsisdn.isEmpty()) {
				activity?.let {
					val intent = Intent(it, LoginOtpActivity::class.java)
					intent.putExtra("IS_LOGIN_FLOW", true)
					intent.putExtra("FORCE_LOGIN_FLOW", true)
					intent.putExtra("CANCEL_LOGIN_AFTER_CLOSE", false)
					startActivityForResult(intent, 211)
					return
				}
			}
		} else {
			// This flag is read in successfulLogin to decide whether the OTP screen follows the
			// login.
			UserSingleton.getSharedInstance().requiresMSISDNVerification =
				UserSingleton.getSharedInstance().userMsisdn.isEmpty()
			startDorvovikIDLogin()
			return
		}

		//Check if the address is valid
		if (!addressIsOk(AddressManager.getSharedInstance().selectedAddress)) return

		//Check if a loyalty card is needed
		if (shopOrderHelper.shop.supportsLoyaltyCard && OrderOptionsSingleton.getSharedInstance().token == null && !isGuestUser()) {
			//Add the loyalty card
			setUpSMLoyalty()
			return
		} else if (shopOrderHelper.shop.isSuperMarket) { // Check if we have the CheckOrderResponse, if not we retrieve it
			// A supermarket order needs a CheckOrderResponse; checkOrder stores it and calls
			// presentCheckout again, which then reaches CheckoutFragment.
			if (shopOrderHelper.checkOrderResponse == null) {
				checkOrder()
				return
			}
		}

		//All went well, we can proceed with the checkout
		CheckoutFragment.show(binding?.root, this, shopOrderHelper)
	}

	/**
	 * The progress bar stays up until successfulLogin or cancelLogin (or a later step) hides it.
	 */
	private fun startDorvovikIDLogin() {
		showProgressBar(true)
		LoginManager.getSharedInstance().startLogin(
			automaticLoginEnabled = true,
			loginListener = this,
			activityRef = WeakReference(activity as? BaseActivity),
			userRepository = userRepository
		)
	}

	/**
	 * On failure the next button is disabled and the error is shown. On success the response is
	 * stored on the helper before presentCheckout runs again, so the supermarket check passes; a
	 * null response is stored as it is.
	 */
	private fun checkOrder() {
		val request = createCheckOrderRequest()
		showProgressBar(true)
		Webservices.checkSMOrder(
			request,
			object : BaseCallback<CheckOrderResponse, Throwable>() {
				override fun onFailure(error: Throwable) {
					super.onFailure(error)
					hideProgressBar()

					binding?.cartContainer?.setButtonEnabled(false)
					handleError(
						error = ErrorWrapperModel(error),
						onOK = CartReviewFragmentCheckOrderOnFailureClosure1x1
					)
				}

				override fun onResponse(response: CheckOrderResponse?) {
					super.onResponse(response)
					showProgressBar(false)
					shopOrderHelper.checkOrderResponse = response
					presentCheckout()
				}
			})
	}

	/**
	 * Builds the request from the helper's current state.
	 */
	private fun createCheckOrderRequest(): ApiCheckSMOrderRequest {
		showProgressBar(true)
		return shopOrderHelper.createCheckOrderRequest()
	}

	/**
	 * Returns true only when the address is ready for delivery. Otherwise it logs the address and
	 * sends the user to fix it. A guest address, when saved addresses exist, goes to the address
	 * picker. An address with a correct locality goes to the completion form. Any other address is
	 * reverse-geocoded again. With no address at all, the picker opens. Exceptions are logged and
	 * the result is still false.
	 */
	private fun addressIsOk(address: UserAddressModel?): Boolean {
		if (activity == null) return false
		
		if (address?.isReadyForDelivery() != true) {
			DSQApplication.LogNonFatalIssue("Address: ${JsonUtils.convertJsonObjectToString(address)} ", Error("not valid address"))
			try {
				if (address != null) {
					val allNonTemporaryAddresses = AddressManager.getSharedInstance().getAllNonTemporaryAddresses()

					if (address.isGuestAddress() && allNonTemporaryAddresses.count() > 0) {
						(activity as? BaseActivity)?.let {
							AddressManager.presentControllerToSelectAddress(it, this, this, true, false)
						}
					} else if (address.isLocalityOk()) {
						(activity as? BaseActivity)?.let {
							AddressManager.presentControllerToCompleteAddress(
								activity = it,
								selectAddressDelegate = this,
								getLocationDelegate = this,
								isModal = true,
								incompleteAddress = address
							)
						}
					} else {
						updateSelectedAddressFromPlaces(address)
					}
					return false
				}

				(activity as? BaseActivity)?.let {
					AddressManager.presentControllerToSelectAddress(it, this, this, true, false)
				}
			} catch (e: Exception) {
				Timber.e(e)
			}
			return false
		}

		return true
	}

	/**
	 * Walks every cart record and matches it to its product by productId. Records with no matching
	 * product are skipped. A product name is added once per failing record, so two failing lines
	 * for the same product give the name twice.
	 */
	private fun cartProductsNamesWithoutSelections(): ArrayList<String> {
		val cartProducts = shopOrderHelper.getOnlyCartProducts()
		val productsWithoutSelections: ArrayList<String> = ArrayList()
		shopOrderHelper.cartProductResults?.forEach { cartProduct ->
			val mockCartProduct = cartProducts.find { it.id == cartProduct.productId }
			if (mockCartProduct != null) {
				if (cartProduct.isOffer) {
					//Check for required selections
					if (!hasAllNecessarySelectionsSelectedForOffer(cartProduct, mockCartProduct)) {
						productsWithoutSelections.add(mockCartProduct.name)
					}
				} else {
					//Check for required selections
					if (!hasAllNecessarySelectionsSelectedForProduct(cartProduct, mockCartProduct)) {
						productsWithoutSelections.add(mockCartProduct.name)
					}
				}
			}
		}

		return productsWithoutSelections
	}

	/**
	 * A shop whose status is DAAS_AREA_UNAVAILABLE gets the back-soon variant. Any other closed
	 * status gets two choices: OK follows the shops deep link, and close goes back and asks the
	 * delegate to open the shop info.
	 */
	private fun showNotOpenErrorDialog(shop: ShopModel) {
		if (shop.status == KmmShopStatusEnum.DAAS_AREA_UNAVAILABLE) {
			showNotOpenErrorDialogBackSoon()
			return
		}

		displayAlert(
			title = getStringRes(MR.strings.service_unavailable),
			message = getStringRes(MR.strings.store_unavailable_now),
			onOK = {
				DeepLinkManager.getSharedInstance().parseDeepLink(
					"foodbox://app/shops",
					CartReviewFragmentShowNotOpenErrorDialogClosure1x1(this)
				)
			},
			onClose = {
				onBackPressed()
				delegate?.openShopInfo()
			},
			okButtonString = getStringRes(MR.strings.view_other_stores),
			closeButtonString = getStringRes(MR.strings.view_hours)
		)
	}

	private fun showNotOpenErrorDialogBackSoon() {
		displayAlert(
			title = getStringRes(MR.strings.service_unavailable),
			message = getStringRes(MR.strings.shop_unable_to_service_message_back_soon),
			onOK = {
				DeepLinkManager.getSharedInstance()
					.parseDeepLink(
						"foodbox://app/shops",
						CartReviewFragmentShowNotOpenErrorDialogBackSoonClosure1x1(this)
					)
			},
			okButtonString = getStringRes(MR.strings.view_other_stores)
		)
	}

	/**
	 * Asks the server whether the shop delivers to the selected address's coordinates. The result
	 * is written to the ShopActivity flag, if the host is one. A miss shows the address alert. A
	 * hit marks the helper's address valid, updates changed fees or minimum price, and shows the
	 * GDPR sheet with a closure that continues afterwards.
	 */
	private fun validateAddress() {
		val shopId = shopOrderHelper.shop.id
		val selectedAddress = AddressManager.getSharedInstance().selectedAddress

		// Without a shop id or selected address there is nothing to check, so a generic error is
		// shown with a null error.
		if (shopId == null || selectedAddress == null) {
			handleError(
				error = null,
				onOK = CartReviewFragmentValidateAddressClosure
			)
			return
		}

		showProgressBar(true)
		Webservices.canDeliverToCoords(
			shopId,
			selectedAddress.latitude.toString(),
			selectedAddress.longitude.toString(),
			object : BaseCallback<CanDeliverToCoordsResponse, Throwable>() {
				override fun onFailure(error: Throwable) {
					super.onFailure(error)
					(activity as? ShopActivity)?.isAddressValid = false
					showProgressBar(false)

					handleError(
						error = ErrorWrapperModel(error),
					)
				}

				override fun onResponse(response: CanDeliverToCoordsResponse?) {
					super.onResponse(response)

					var shopNeedsToBeStored = false
					// A null response counts as not found.
					val found: Boolean = response?.found ?: false

					(activity as? ShopActivity)?.isAddressValid = found

					if (!found) {
						showProgressBar(false)
						showAlertForNotValidAddress()
					} else {
						shopOrderHelper.hasValidAddress = true

						//check for delivery fee changes
						response?.deliveryFees?.let {
							// The fee list is replaced, not merged, with the transformed server
							// fees.
							shopOrderHelper.shop.deliveryFees.clear()
							shopOrderHelper.shop.deliveryFees.addAll(it.map {
								ShopModelTransformer.transform(it)
							})
							shopNeedsToBeStored = true
						}

						//check for min order price changes
						response?.minimumAllowedDeliveryOrderTotalPrice?.let {
							shopOrderHelper.shop.minimumAllowedDeliveryOrderTotalPrice = it
							shopNeedsToBeStored = true
						}

						// The shop is stored again only when fees or the minimum order price
						// changed. The GDPR sheet, and whatever runs after it, runs in every
						// case.
						if (shopNeedsToBeStored) {
							ShopRepository.store(shopOrderHelper.shop)
						}

						showGDPRBottomSheet(CartReviewFragmentValidateAddressOnResponseClosure2x3(this@CartReviewFragment))
					}
				}
			})
	}

	/**
	 * Hops to the IO thread and back to the UI thread, where the closure object updates the
	 * footer.
	 */
	internal fun updateFooter() {
		runOnIOThread {
			runOnUIThread(CartReviewFragmentUpdateFooterClosure1x1(this@CartReviewFragment))
		}
	}

	/**
	 * OK reopens the address picker with this fragment as both delegates. Cancel runs a separate
	 * closure, and the alert can be dismissed.
	 */
	internal fun showAlertForNotValidAddress() {
		DSQApplication.LogNonFatalIssue("showAlertForNotValidAddress ", Error("not valid address"))
		val title = getStringRes(MR.strings.app_name_label).uppercase()
		displayAlert(
			title = title,
			message = getStringRes(MR.strings.address_not_served_by_store),
			onOK = {
				(activity as? BaseActivity)?.let {
					AddressManager.presentControllerToSelectAddress(it, this, this, true, false)
				}
			},
			onClose = CartReviewFragmentShowAlertForNotValidAddressClosure2,
			okButtonString = getStringRes(MR.strings.change_address_button),
			closeButtonString = getStringRes(MR.strings.cancel),
			isCancelable = true,
		)
	}

	/**
	 * Opens the loyalty card screen with request code 244; onActivityResult calls presentCheckout
	 * only when the result code is also 244.
	 */
	internal fun startSMCardsActivity(smCardId: String?) {
		val intent = Intent(context, SmLoyaltyCardActivity::class.java)
		intent.putExtra("CARD_ID", smCardId)
		intent.putExtra("SHOP_ID", shopOrderHelper.shop.id)
		intent.putExtra("ONLY_FOR_CARD_FIND", false)
		startActivityForResult(intent, 244)
	}

	/**
	 * A stored card with a token is checked remotely. On Remote with a card, the card is saved,
	 * its token is set, and checkOrder follows. Error and ServerError clear the token and show the
	 * error with a retry closure, and other results do nothing. Without a token, the card screen
	 * opens only when an address is selected; otherwise nothing happens and the pass simply ends.
	 */
	private fun setUpSMLoyalty() {
		val cardModel =
			UserSingleton.getSharedInstance().getSmLoyaltyCard(shopOrderHelper.shop.company.getOrEmpty())

		if (cardModel?.token != null) {
			val request = prepareGetCardRequest(cardModel)
			showProgressBar(true)
			SMCardsRepository.checkSMCardToken(
				request
			) { returnedCard, repositoryResult, error, errorMessage ->
				showProgressBar(false)
				when (repositoryResult) {
					Repository.RepositoryResult.Remote -> {
						if (returnedCard != null) {
							UserSingleton.getSharedInstance().addSmLoyaltyCard(returnedCard)
							OrderOptionsSingleton.getSharedInstance().token = returnedCard.token
							checkOrder()
						}
					}

					Repository.RepositoryResult.Error -> {
						OrderOptionsSingleton.getSharedInstance().token = null
						handleError(
							error = error,
							onOK = CartReviewFragmentSetUpSMLoyaltyClosure1x1(this, returnedCard)
						)
					}

					Repository.RepositoryResult.ServerError -> {
						OrderOptionsSingleton.getSharedInstance().token = null
						handleError(
							error = error,
							onOK = CartReviewFragmentSetUpSMLoyaltyClosure1x2(error, this, returnedCard)
						)
					}

					else -> {}
				}
			}
		} else if (AddressManager.getSharedInstance().selectedAddress != null) {
			startSMCardsActivity(cardModel?.smCardId)
		}
	}

	private fun prepareGetCardRequest(cardModel: KmmSMLoyaltyCard): ApiGetSMCardRequest {
		return ApiGetSMCardRequest(
			customerToken = cardModel.token,
			supermarket = cardModel.supermarket
		)
	}

	/**
	 * Does nothing for a shop without a vanity URL. The fetch runs on IO, and success or error is
	 * handed to a UI-thread closure; any other result is ignored.
	 */
	internal fun getShop() {
		if (shopOrderHelper.shop.vanityUrl == null) return
		runOnIOThread {
			val response = ShopRepository.getRemoteShop(
				vanityUrl = shopOrderHelper.shop.vanityUrl,
				origin = KmmShopService.Origin.CART
			)

			when (response) {
				is NetworkResult.Success -> {
					runOnUIThread(CartReviewFragmentGetShopClosure1x1(this@CartReviewFragment, response))
				}

				is NetworkResult.Error -> runOnUIThread(CartReviewFragmentGetShopClosure1x2(this@CartReviewFragment, response))

				else -> {}
			}
		}
	}

	/**
	 * Called after login; the progress bar is hidden and the shop is fetched again only through
	 * the language helper's no-change callback, or directly when there is no activity.
	 */
	private fun onSuccessfulLogin() {
		handlePreferredLanguageChanges {
			showProgressBar(false)
			getShop()
		}
	}

	/**
	 * Pops the picker first. An address that is not ready goes on to the completion form; a ready
	 * one is checked against the shop.
	 */
	override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
		activity?.supportFragmentManager?.popBackStackImmediate()
		if (!address.isReadyForDelivery()) {
			(activity as? BaseActivity)?.let {
				AddressManager.presentControllerToCompleteAddress(
					activity = it,
					selectAddressDelegate = this,
					getLocationDelegate = this,
					isModal = true,
					incompleteAddress = address
				)
			}
			return
		}
		validateAddress()
	}

	/**
	 * Pops two back-stack entries before validating; no readiness check is made here.
	 */
	override fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
		DSQApplication.LogNonFatalIssue("didGetLocationAndSelectAddress: ${JsonUtils.convertJsonObjectToString(address)} ", Error("not valid address"))
		activity?.supportFragmentManager?.popBackStackImmediate()
		activity?.supportFragmentManager?.popBackStackImmediate()
		validateAddress()
	}

	override fun cancelLogin() {
		showProgressBar(false)
	}

	/**
	 * The OTP screen is opened only when presentCheckout flagged the missing phone number. Its
	 * result returns through request code 211. Without an activity, the flow skips straight to
	 * onSuccessfulLogin.
	 */
	override fun successfulLogin() {
		if (!UserSingleton.getSharedInstance().requiresMSISDNVerification) {
			onSuccessfulLogin()
			return
		}

		activity?.let {
			val intent = Intent(it, LoginOtpActivity::class.java)
			intent.putExtra("IS_LOGIN_FLOW", true)
			startActivityForResult(intent, 211)
		} ?: run {
			onSuccessfulLogin()
		}
	}

	/**
	 * 212 with RESULT_OK refreshes shops and re-runs checkout; 244 needs the matching result code
	 * 244; 211 comes from the OTP screen. For 211, RESULT_OK continues the login and 1101 logs the
	 * user out, restarts at the splash screen and closes this activity. Any other result is
	 * ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
			ShopsSingleton.sharedInstance.refreshShopsForSelectedAddress(CartReviewFragmentOnActivityResultClosure)
			presentCheckout()
		} else if (requestCode == 244 && resultCode == 244) {
			presentCheckout()
		} else if (requestCode == 211) {
			if (resultCode == Activity.RESULT_OK) {
				onSuccessfulLogin()
			} else if (resultCode == 1101) {
				LoginManager.getSharedInstance()
					.logout(activityRef = WeakReference(activity as BaseActivity), onFinish = {

						activity?.let {
							cancelLogin()
							val intent = Intent(activity, SplashScreenActivity::class.java)
							intent.putExtra("UserDidLogout", true)
							startActivity(intent)
							activity?.finish()
						}
					})
			}
		}
	}

	/**
	 * Ignores models whose product or cart line is missing or no longer valid.
	 */
	override fun quantityChanged(model: CartProductViewModel, newQuantity: Int) {
		if (model.product == null || model.cartProduct == null) return

		model.cartProduct?.let {
			if (!it.isValid()) return
		}

		model.product?.let {
			if (!it.isValid()) return
		}

		// work on unmanaged copies when possible
		var cartProduct = model.cartProduct
		// The copies are detached from the database; when copying throws, the original object is
		// kept.
		if (cartProduct != null) {
			try {
				cartProduct = cartProduct.copyFromRealm()
			} catch (e: Exception) {
			}
		}
		var product = model.product
		if (product != null) {
			try {
				product = product.copyFromRealm()
			} catch (e: Exception) {
			}
		}
		// quantity increased
		if (newQuantity > (cartProduct?.quantity ?: 1)) {
			if (!shopOrderHelper.canAddToCart(product?.volume ?: 0.0)) {
				shopOrderHelper.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
				return
			}
			// The smaller of the product's per-order maximum and the shop's buy limit wins. For
			// example, a maximum of 4 and a shop limit of 10 give 4, so asking for 5 shows the
			// buy-limit alert and leaves the cart unchanged.
			val maxQuantity =
				minOf(product?.maxQuantityPerOrder ?: Int.MAX_VALUE, shopOrderHelper.shop.productBuyLimitSafe)
			if (newQuantity > maxQuantity) {
				shopOrderHelper.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
				return
			}

			// The database is updated first; the closure then runs on IO with the copied product,
			// the model and the new quantity.
			updateQuantity(cartProduct!!, newQuantity)
			runOnIOThread(CartReviewFragmentQuantityChangedClosure(product, model, this, newQuantity))
		} else {
			// quantity decreased
			updateQuantity(cartProduct!!, newQuantity)
			runOnIOThread(CartReviewFragmentQuantityChangedClosure2(product, model, newQuantity, this))
		}
	}

	/**
	 * Shared alert list; checkForProductsAlerts locks on it while adding.
	 */
	private var productsAlerts = mutableListOf<MessageData>()
	/**
	 * Rebuilds the sections, then updates the volume meter and hides the progress bar. The screen
	 * is left when the cart is empty unless the flag is exactly false; null behaves like true. A
	 * failure while going back is only logged.
	 */
	internal fun checkCartProducts(shouldGoBackIfCartEmpty: Boolean? = true) {
		updateProducts {
			updateVolumeMeter()
			if (sections.isEmpty() && shouldGoBackIfCartEmpty != false) {
				try {
					onBackPressed()
				} catch (e: Exception) {
					Timber.e(e)
				}
			}
			hideProgressBar()
		}
	}

	private fun updateVolumeMeter() {
		binding?.volumeMeterView?.update(shopOrderHelper.getVolumeMeterFillPercentage())
	}

	/**
	 * Offers open MYOOfferFragment and products open MYOProductFragment, both marked as in the
	 * cart. With myoBoxakiRedeem set, the pop-up uses the parent fragment manager, matching
	 * onBackPressed, which closes through that manager. An offer whose cart line is no longer
	 * valid is ignored.
	 */
	override fun didSelect(model: CartProductViewModel) {
		if (model.product == null) return

		if (model.isOffer) {
			val cartProduct = model.cartProduct
			if (cartProduct != null && !cartProduct.isValid()) return

			val fragment =
				MYOOfferFragment.getInstance(
					model.product!!,
					model.cartProduct,
					shopOrderHelper.shop,
					shopRatings,
					shopOrderHelper,
					isInCart = true
				)
			if (OrderOptionsSingleton.getSharedInstance().myoBoxakiRedeem) {
				startFragmentAsPopUp(
					fragment = fragment,
					tag = "myoOfferFragment",
					fragmentManager = parentFragmentManager
				)
			} else {
				startFragmentAsPopUp(
					fragment = fragment,
					tag = "myoOfferFragment"
				)
			}

		} else {
			val fragment = MYOProductFragment.getInstance(
				model.product!!,
				cartProduct = model.cartProduct,
				shop = shopOrderHelper.shop,
				shopRatings = shopRatings,
				shopOrderHelper = shopOrderHelper,
				isInCart = true
			)
			if (OrderOptionsSingleton.getSharedInstance().myoBoxakiRedeem) {
				startFragmentAsPopUp(
					fragment = fragment,
					tag = "myoProductFragment",
					fragmentManager = parentFragmentManager
				)
			} else {
				startFragmentAsPopUp(
					fragment = fragment,
					tag = "myoProductFragment"
				)
			}

		}
	}

	private fun updateQuantity(cartProduct: CartProductModel, newQuantity: Int) {
		ProductsDatabase.updateCartProduct(cartProduct, newQuantity)
	}

	/**
	 * Postal codes are compared with spaces removed and in lower case, so "AB1 2CD" and "ab12cd"
	 * match. A mismatch sends the user to complete the stored address. A match copies floor, bell
	 * name, alias, comments and id onto the geocoded address, then saves and selects it. Success
	 * re-runs checkout; failure reopens the completion form.
	 */
	private fun setSelectedAddress(selectedAddress: UserAddressModel?, address: UserAddressModel) {

		if (!StringUtils.areEqual(
				selectedAddress?.postalCode?.replace(" ", "")?.lowercase(Locale.getDefault()),
				address.postalCode?.replace(" ", "")?.lowercase(Locale.getDefault())
			)
		) {
			if (activity is BaseActivity) {
				AddressManager.presentControllerToCompleteAddress(
					activity = (activity as BaseActivity),
					selectAddressDelegate = this,
					getLocationDelegate = this,
					isModal = true,
					incompleteAddress = selectedAddress
				)
			}
			return
		}
		selectedAddress?.let {
			address.apply {
				floorLevel = it.floorLevel
				bellName = it.bellName
				alias = it.alias
				comments = it.comments
				id = it.id
			}
		}

		showProgressBar(true)
		AddressManager.getSharedInstance().saveAndSelectAddress(
			address,
			GetLocationModeEnum.EditAddress,
			completionBlock = {
				showProgressBar(false)
				presentCheckout()
			},
			errorBlock = {
				showProgressBar(false)
				(activity as? BaseActivity)?.let { _ ->
					AddressManager.presentControllerToCompleteAddress(
						activity = (activity as BaseActivity),
						selectAddressDelegate = this,
						getLocationDelegate = this,
						isModal = true,
						incompleteAddress = selectedAddress
					)
				}
			})
	}

	/**
	 * Builds a Location from the stored coordinates so the address can be reverse-geocoded; a null
	 * address does nothing.
	 */
	private fun updateSelectedAddressFromPlaces(selectedAddress: UserAddressModel?) {
		selectedAddress ?: return

		val location = Location("")
		location.latitude = selectedAddress.latitude
		location.longitude = selectedAddress.longitude
		getAddressForLocation(selectedAddress, location)
	}

	private fun getAddressForLocation(selectedAddress: UserAddressModel, location: Location) {
		val addressManager = AddressManager.getSharedInstance()
		// A null geocoding result is ignored, so the flow stops silently.
		addressManager.reverseGeocode(location) {
			it?.let { address ->
				setSelectedAddress(selectedAddress, address)
			}
		}
	}

	/**
	 * After the first pause, each resume redraws the cart with the adapter and tells the helper
	 * whether a CheckoutFragment is in the activity's fragments.
	 */
	override fun onResume() {
		super.onResume()
		if (!isFirstLoad) {
			val checkoutIsPresented = activity?.supportFragmentManager?.fragments?.any { it is CheckoutFragment }
				?: false
			shopOrderHelper.updateCartAndTableView(
				adapter,
				binding?.cartContainer,
				false,
				0,
				checkoutIsPresented,
				true,
				null
			)
		}
	}

	override fun onPause() {
		super.onPause()
		isFirstLoad = false
	}

	internal fun sendCollectionDrinksImpressionEvent(promoCampaignModel: PromoCampaignModel?) {
		val bundle = getBannerEventParams(promoCampaignModel)

		FirebaseUtilities.logEventWithParams("collection_drink_promo_banner_impression", bundle)
		collectionCampaignsEventSent.add(promoCampaignModel?.name.getOrEmpty())
	}

	/**
	 * Collection drink campaigns log their own click event; every other type logs the cart
	 * suggestion click.
	 */
	private fun sendClickPromoBannerEvent(promoCampaignModel: PromoCampaignModel?) {
		val isCollectionDrink = promoCampaignModel?.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText
		val event =
			if (isCollectionDrink) "click_collection_drink_promo_banner" else "click_cart_suggestion"
		val bundle = getBannerEventParams(promoCampaignModel)
		FirebaseUtilities.logEventWithParams(event, bundle)
	}

	internal fun sendCollectionImpressionEvent(campaign: PromoCampaignModel?) {
		val bundle = Bundle().apply {
			putString("campaignName", campaign?.name)
			putString("synergyTitle", campaign?.synergyTitle)
		}

		FirebaseUtilities.logEventWithParams("cart_suggestion_impression", bundle)
	}

	/**
	 * Null name or synergy title are stored through getOrEmpty.
	 */
	private fun getBannerEventParams(campaign: PromoCampaignModel?): Bundle {
		val bundle = Bundle().apply {
			putString("drink", campaign?.name.getOrEmpty())
			putString("synergyTitle", campaign?.synergyTitle.getOrEmpty())
		}
		return bundle
	}

	/**
	 * Only the first entry's campaign is used, so the list must not be empty. Collection drink
	 * campaigns open the drink dialog. Product, cuisine and offer promos open the product
	 * suggestion dialog through the shared singleton. Other types only log the click.
	 */
	override fun drinkPromoBannerClicked(data: ArrayList<DrinkCampaignViewModel>) {
		val campaign = data[0].campaign

		sendClickPromoBannerEvent(campaign)

		if (campaign?.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
			val drinkSuggestionDF = DrinkSuggestionDialogFragment.getInstance(data, shopOrderHelper, true)
			drinkSuggestionDF.showDialog(activity?.supportFragmentManager, binding?.root)
			return
		}

		if (campaign?.type == KmmPromoCampaignType.PRODUCT_PROMO.nameText || campaign?.type == KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText || campaign?.type == KmmPromoCampaignType.OFFER_PROMO.nameText) {
			val bannerDrinkCampaignModel =
				DrinkCampaignViewModel(campaign = campaign, products = ArrayList(data[0].products))
			val productsSuggestionDialogFragment =
				ProductsSuggestionDialogFragment.getInstance(
					suggestion = bannerDrinkCampaignModel,
					campaign = campaign,
					shopOrderHelper = shopOrderHelper,
					shopMenuHelper = shopMenuHelper,
					isInCart = true
				)
			activity?.let {
				SuggestionDialogSingleton.getSharedInstance().initialise(
					fragmentManager = it.supportFragmentManager,
					suggestionDialogFragment = productsSuggestionDialogFragment,
					suggestion = DrinkCampaignViewModel(
						campaign = campaign,
						products = ArrayList(data.firstOrNull()?.products ?: arrayListOf<ProductModel>())
					),
					rootView = binding?.root
				)
				SuggestionDialogSingleton.getSharedInstance().showDialog()
			}

			return
		}

	}

	/**
	 * Clears the sections and refreshes the suggestion banners before the rebuild. Detached copies
	 * of the cart products are made on the calling thread, and the closure on IO rebuilds from
	 * them and then runs onFinish.
	 */
	private fun updateProducts(onFinish: () -> Unit) {
		sections.clear()
		shopSuggestionBannerManager?.refreshCartSuggestions()
		val cartProductResults = shopOrderHelper.currentCartProducts()
		val loopCartProducts = ArrayList<ProductModel>()
		shopOrderHelper.getOnlyCartProducts().forEach {
			var product = it
			try {
				product = it.copyFromRealm()
			} catch (e: Exception) {
				// unmanaged objects are kept as they are
			}
			loopCartProducts.add(product)
		}

		runOnIOThread(CartReviewFragmentUpdateProductsClosure(loopCartProducts, cartProductResults, this, onFinish))
	}

	/**
	 * No thread mode is given, so EventBus delivers this on the posting thread; the cart is
	 * redrawn without an adapter.
	 */
	@Subscribe
	fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
		shopOrderHelper.updateCartAndTableView(
			null,
			binding?.cartContainer,
			false,
			0,
			false,
			true,
			null
		)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onShopOrderHelperChangedEventReceived(event: ShopOrderHelperChangedEvent) {
		// Whether checkout is showing is read before the helper is swapped for the one carried by
		// the event. The redraw then rebuilds the products through a closure holding this
		// fragment.
		val checkoutIsPresented = activity?.supportFragmentManager?.fragments?.any { it is CheckoutFragment }
			?: false
		shopOrderHelper = event.shopOrderHelper
		shopOrderHelper.updateCartAndTableView(
			null,
			binding?.cartContainer,
			false,
			0,
			checkoutIsPresented,
			true
		) {
			updateProducts(CartReviewFragmentOnShopOrderHelperChangedEventReceivedClosure1x1(this))
		}
	}

	override fun onBackPressed() {
		if (OrderOptionsSingleton.getSharedInstance().myoBoxakiRedeem) {
			closeFragment(parentFragmentManager)
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * getInstance is the only shown way to fill the helper, delegate and managers; a fragment
	 * built otherwise closes its activity in onViewCreated.
	 */
	companion object {
		fun getInstance(
			shopOrderHelper: ShopOrderHelper,
			shopMenuHelper: ShopMenuHelper,
			shopRatings: ArrayList<RatingModel>?,
			cartManager: CartManager?,
			shopSuggestionBannersManager: ShopSuggestionBannersManager?,
			delegate: CartReviewFragmentDelegate
		): CartReviewFragment {
			val cartReviewFragment = CartReviewFragment()
			cartReviewFragment.shopOrderHelper = shopOrderHelper
			cartReviewFragment.shopMenuHelper = shopMenuHelper
			cartReviewFragment.shopRatings = shopRatings
			cartReviewFragment.cartManager = cartManager
			cartReviewFragment.shopSuggestionBannerManager = shopSuggestionBannersManager
			cartReviewFragment.delegate = delegate
			return cartReviewFragment
		}
	}

	/**
	 * The consent check runs on IO. Its result and the callback go to a UI-thread closure, which
	 * decides whether the sheet appears before the callback.
	 */
	private fun showGDPRBottomSheet(
		callback: () -> Unit
	) {
		runOnIOThread {
			val shouldShowGDPRConsentResult = UserSingleton
				.getSharedInstance()
				.shouldShowGDPRConsent(GDPRConsentBSDestinationEnum.CART_REVIEW_FRAGMENT)

			runOnUIThread(
				CartReviewFragmentShowGDPRBottomSheetClosure1x1(
					this@CartReviewFragment,
					shouldShowGDPRConsentResult,
					callback
				)
			)
		}
	}

	/**
	 * Returns false without an alert for a null or empty list. Otherwise it picks the singular or
	 * plural strings by the count and joins the quoted names with commas; for example, two
	 * products give "\"A\", \"B\"" and the plural texts with 2. It shows the alert and returns
	 * true so presentCheckout stops.
	 */
	private fun showEmptySelectionsProductsAlertIfNeeded(productsWithoutSelections: ArrayList<String>?): Boolean {
		if (productsWithoutSelections.isNullOrEmpty()) return false

		val firstParagraphText = if (productsWithoutSelections.size == 1) {
			getStringRes(MR.strings.empty_selections_products_alert_message_first_one, 1)
		} else {
			getStringRes(
				MR.strings.empty_selections_products_alert_message_first_plural,
				productsWithoutSelections.size
			)
		}
		val secondParagraphText = if (productsWithoutSelections.size == 1) {
			getStringRes(MR.strings.empty_selections_products_alert_message_second_one, 1)
		} else {
			getStringRes(
				MR.strings.empty_selections_products_alert_message_second_plural,
				productsWithoutSelections.size
			)
		}
		firstParagraphText.addSpace(end = true)
		val productsString = productsWithoutSelections.map { "\"${it}\"" }.joinToString(", ")
		displayAlert(
			title = getStringRes(MR.strings.before_proceed),
			message = firstParagraphText +
				productsString +
				secondParagraphText,
			onOK = CartReviewFragmentShowEmptySelectionsProductsAlertIfNeededClosure2,
			okButtonString = getStringRes(MR.strings.ok_button),
		)

		return true
	}

	/**
	 * A missing product or unavailable selections fail the check.
	 */
	private fun hasAllNecessarySelectionsSelectedForProduct(
		cartProduct: CartProductModel, mockCartProduct: ProductModel?
	): Boolean {
		mockCartProduct ?: return false

		if (!ProductsDatabase.selectionsAreAvailable(cartProduct, mockCartProduct)) return false

		return true
	}

	// Every offer group needs an available product with all its selections available
	private fun hasAllNecessarySelectionsSelectedForOffer(
		cartProduct: CartProductModel, mockCartProduct: ProductModel?
	): Boolean {
		mockCartProduct ?: return false

		val offerGroups = mockCartProduct.storeOfferDetails?.groups ?: return false

		// Offer lines are matched to groups by position. With 3 groups but 2 offer products, index
		// 2 has no product and the result is false. Each matched product must exist in the
		// database, be available and have available selections.
		for ((index, _) in offerGroups.withIndex()) {
			val offerProduct = cartProduct.offerProducts.getOrNull(index) ?: return false
			val offerMockProduct = ProductsDatabase.getProduct(offerProduct.productId)

			offerMockProduct ?: return false

			if (!offerMockProduct.isAvailable) return false

			if (!ProductsDatabase.selectionsAreAvailable(offerProduct, offerMockProduct)) return false
		}

		return true
	}

	private fun showModifiedProductsAlertIfNeeded() {
		cartManager?.showAlertForModifiedProductsIfNeeded()
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onRefreshSuggestionBanners(event: RefreshSuggestionBanners) {
		println("CartReviewFragment Refresh Suggestion Banners Event")
		// Refreshes the cart suggestions. Being sticky, a previously posted event is delivered
		// again on registration.
		shopSuggestionBannerManager?.refreshCartSuggestions()
	}

	/**
	 * Job of the cart results collection started in addListener; cancelled in onDestroy so
	 * collection stops with the fragment.
	 */
	private var cartListener: Job? = null
	/**
	 * Collects the cart results as a flow on the IO thread. The fragment and the lambda's receiver
	 * are passed to the collector closure. Calling it again replaces the stored Job without
	 * cancelling the earlier one.
	 */
	private fun addListener() {
		cartListener = runOnIOThread {
			shopOrderHelper.cartProductResults?.asFlow()?.collect(
				CartReviewFragmentAddListenerClosure1x1(this@CartReviewFragment, this)
			)
		}
	}

	override fun onDestroy() {
		cartListener?.cancel()
		super.onDestroy()
	}
}

/*
 * A process-wide object that holds the prefs each view model starts with, plus the checkout's
 * shared address, last payment option and user details. The opener writes a field, and the view
 * model reads it when it is built. Four fields also write their value, JSON-encoded, into the
 * shared observable store under a PreferenceKey, so whoever watches that key sees each change. The
 * other fields are plain. clear() asks every holder to clear itself through its own clear().
 */
package gr.valdato.kmmsharedmodule.base.prefs

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmMostRecentOrderPaymentOption
import gr.valdato.kmmsharedmodule.logic.checkout.KmmUserModelInfo
import gr.valdato.kmmsharedmodule.logic.checkout.KmmSelectedAddress
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login.KmmEdenredLoginViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprConsentViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseViewModel
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsViewModel
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The prefs each screen's view model is started with, set by the screen (or view model) that opens
 * it and read when the view model is built. The prefs of the screens that stay open while others
 * change them (checkout, profile, order status and its map) are also written to the stored prefs
 * under their key, so the PrefsListener of that key runs on every change.
 */
object ViewModelPrefs : BasePrefs() {

    /**
     * The name is the store entry that the matching setter writes, and each key pairs it with a
     * default Prefs().
     */
    val CHECKOUT_PREFS = PreferenceKey("CHECKOUT_PREFS", KmmCheckoutViewModel.Prefs())
    val PROFILE_PREFS = PreferenceKey("PROFILE_PREFS", KmmProfileViewModel.Prefs())
    val ORDER_STATUS_PARENT_PREFS = PreferenceKey("ORDER_STATUS_PARENT_PREFS", KmmOrderStatusParentViewModel.Prefs())
    val ORDER_STATUS_MAP_PREFS = PreferenceKey("ORDER_STATUS_MAP_PREFS", KmmOrderStatusMapViewModel.Prefs())

    /**
     * encodeDefaults writes every field, even those at their default, so the stored JSON carries
     * the whole Prefs rather than only the changed fields.
     */
    private val json = Json { encodeDefaults = true }

    var checkoutPrefs: KmmCheckoutViewModel.Prefs? = null
        set(value) {
            // The field is set before storing, so code that reacts to the store and reads
            // checkoutPrefs already sees the new value. The three setters below follow the same
            // order.
            field = value
            notifyListeners(CHECKOUT_PREFS, KmmCheckoutViewModel.Prefs.serializer(), value)
        }
    var profilePrefs: KmmProfileViewModel.Prefs? = null
        set(value) {
            field = value
            notifyListeners(PROFILE_PREFS, KmmProfileViewModel.Prefs.serializer(), value)
        }
    var orderStatusParentPrefs: KmmOrderStatusParentViewModel.Prefs? = null
        set(value) {
            field = value
            notifyListeners(ORDER_STATUS_PARENT_PREFS, KmmOrderStatusParentViewModel.Prefs.serializer(), value)
        }
    var orderStatusMapPrefs: KmmOrderStatusMapViewModel.Prefs? = null
        set(value) {
            field = value
            notifyListeners(ORDER_STATUS_MAP_PREFS, KmmOrderStatusMapViewModel.Prefs.serializer(), value)
        }
    /**
     * From here on the fields are plain: setting them stores nothing and notifies no one.
     */
    var orderStatusPrefs: KmmOrderStatusViewModel.Prefs? = null
    var splashPrefs: KmmSplashViewModel.Prefs? = null
    var personalDataPrefs: KmmPersonalDataViewModel.Prefs? = null
    var settingsPrefs: KmmSettingsViewModel.Prefs? = null
    var termsOfUser: KmmTermsOfUseViewModel.Prefs? = null
    var gdprConsentBSPrefs: KmmGdprConsentViewModel.Prefs? = null
    var cardVerificationPrefs: KmmCardVerificationViewModel.Prefs? = null
    var cardConfirmationBSPrefs: KmmCardConfirmationViewModel.Prefs? = null
    var addCouponsBSPrefs: KmmAddCouponViewModel.Prefs? = null
    var invoicePrefs: KmmInvoiceViewModel.Prefs? = null
    var selectLoyaltyPointsBS: KmmSelectLoyaltyPointViewModel.Prefs? = null
    var bankLoyaltyPointsBSPrefs: KmmSelectBankLoyaltyPointsViewModel.Prefs? = null
    var paymentWebViewPrefs: KmmPaymentWebViewViewModel.Prefs? = null
    var edenredLoginPrefs: KmmEdenredLoginViewModel.Prefs? = null
    var deliveryTimePrefs: KmmDeliveryTimeViewModel.Prefs? = null

    /**
     * The address chosen for the checkout, shared with every screen that watches it.
     */
    val selectedAddress = MutableStateFlow<KmmSelectedAddress?>(null)

    /**
     * How the user paid the latest order; the checkout takes it once as its preselected payment.
     */
    var mostRecentOrderPaymentOption: KmmMostRecentOrderPaymentOption? = null

    /**
     * The user's details the checkout reads (the bank payment's pack id).
     */
    var userModelInfo: KmmUserModelInfo? = null

    /**
     * The property setter already compiles to setCheckoutPrefs on the JVM, so this function takes
     * another JVM name to avoid a clashing signature. It still goes through the storing setter.
     */
    @JvmName("updateCheckoutPrefs")
    fun setCheckoutPrefs(prefs: KmmCheckoutViewModel.Prefs?) { checkoutPrefs = prefs }

    @JvmName("updateOrderStatusParentPrefs")
    fun setOrderStatusParentPrefs(prefs: KmmOrderStatusParentViewModel.Prefs?) { orderStatusParentPrefs = prefs }

    @JvmName("updateCardConfirmationBSPrefs")
    fun setCardConfirmationBSPrefs(prefs: KmmCardConfirmationViewModel.Prefs?) { cardConfirmationBSPrefs = prefs }

    @JvmName("updateInvoicePrefs")
    fun setInvoicePrefs(prefs: KmmInvoiceViewModel.Prefs?) { invoicePrefs = prefs }

    @JvmName("updateSelectLoyaltyPointsBS")
    fun setSelectLoyaltyPointsBS(prefs: KmmSelectLoyaltyPointViewModel.Prefs?) { selectLoyaltyPointsBS = prefs }

    @JvmName("updateBankLoyaltyPointsBSPrefs")
    fun setBankLoyaltyPointsBSPrefs(prefs: KmmSelectBankLoyaltyPointsViewModel.Prefs?) { bankLoyaltyPointsBSPrefs = prefs }

    @JvmName("updatePaymentWebViewPrefs")
    fun setPaymentWebViewPrefs(prefs: KmmPaymentWebViewViewModel.Prefs?) { paymentWebViewPrefs = prefs }

    @JvmName("updateEdenredLoginPrefs")
    fun setEdenredLoginPrefs(prefs: KmmEdenredLoginViewModel.Prefs?) { edenredLoginPrefs = prefs }

    @JvmName("updateDeliveryTimePrefs")
    fun setDeliveryTimePrefs(prefs: KmmDeliveryTimeViewModel.Prefs?) { deliveryTimePrefs = prefs }

    /**
     * Stores the prefs under their key (removes them for null); the stored value changes only when
     * the prefs do, and every change runs the listeners of the key.
     */
    private fun <T> notifyListeners(key: PreferenceKey<T>, serializer: KSerializer<T>, value: T?) {
        // Without the store, the field keeps the new value, but nothing is stored and no listener
        // runs.
        val settings = getObservablePrefs() ?: return
        // Null removes the entry: checkoutPrefs = null deletes CHECKOUT_PREFS, while a Prefs value
        // is written as its full JSON string.
        if (value == null) settings.remove(key.name) else settings.putString(key.name, json.encodeToString(serializer, value))
    }

    /**
     * Each prefs holder clears its own entry, as its clear() says.
     */
    fun clear() {
        // Only the holders' clear() runs. The fields here keep their values, and selectedAddress,
        // mostRecentOrderPaymentOption and userModelInfo are not touched. A holder with the
        // default clear() changes nothing.
        listOf<BaseViewModelPrefs?>(
            checkoutPrefs, profilePrefs, orderStatusParentPrefs, orderStatusMapPrefs, orderStatusPrefs,
            splashPrefs, personalDataPrefs, settingsPrefs, termsOfUser, gdprConsentBSPrefs,
            cardVerificationPrefs, cardConfirmationBSPrefs, addCouponsBSPrefs, invoicePrefs,
            selectLoyaltyPointsBS, bankLoyaltyPointsBSPrefs, paymentWebViewPrefs, edenredLoginPrefs,
            deliveryTimePrefs
        ).forEach { it?.clear() }
    }
}

package gr.valdato.kmmsharedmodule.logic

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login.KmmEdenredLoginViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsViewModel
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprConsentViewModel
import gr.valdato.kmmsharedmodule.logic.initializer.CheckoutServiceInitializer
import gr.valdato.kmmsharedmodule.logic.initializer.SplashServiceInitializer
import gr.valdato.kmmsharedmodule.logic.initializer.SplashServiceInitializerImpl
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsViewModel
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseViewModel
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsViewModel
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashViewModel
import org.koin.dsl.module

/**
 * The logic side's Koin definitions: one language manager and one splash initializer for the
 * app, and a new view model (reading its prefs as they are at that moment) each time a screen
 * resolves one. The repositories they take come from the data side's definitions.
 */
fun logicModule() = module {
    single { KmmLanguageManager() }
    single<SplashServiceInitializer> { SplashServiceInitializerImpl() }
    factory { CheckoutServiceInitializer() }

    factory { KmmSplashViewModel() }
    factory { KmmProfileViewModel() }
    factory { KmmSettingsViewModel() }
    factory { KmmPersonalDataViewModel() }
    factory { KmmTermsOfUseViewModel() }
    factory { KmmContactUsViewModel() }
    factory { KmmGdprConsentViewModel() }
    factory { KmmUnavailableCouponsViewModel(couponsRepository = get()) }
    factory {
        KmmCheckoutViewModel(
            checkoutServiceInitializer = get(),
            shopRepository = get(),
            cartRepository = get(),
            ordersRepository = get(),
            paymentRepository = get(),
            couponsRepository = get(),
            productsRepository = get(),
        )
    }
    factory { KmmAddCouponViewModel(couponsRepository = get()) }
    factory { KmmInvoiceViewModel() }
    factory { KmmDeliveryTimeViewModel() }
    factory { KmmSelectLoyaltyPointViewModel() }
    factory { KmmSelectBankLoyaltyPointsViewModel() }
    factory { KmmCardConfirmationViewModel() }
    factory { KmmCardVerificationViewModel(paymentRepository = get()) }
    factory { KmmEdenredLoginViewModel() }
    factory { KmmPaymentWebViewViewModel(ordersRepository = get()) }
    factory { KmmOrderStatusParentViewModel(ordersRepository = get()) }
    factory { KmmOrderStatusViewModel(shopRepository = get(), ordersRepository = get(), rewardsRepository = get()) }
    factory { KmmOrderStatusMapViewModel(ordersRepository = get()) }
}

/*
 * Declares the shared module's Koin graph. Each single is created lazily the first time it is
 * resolved and is then reused; each factory builds a new object on every resolution. The API
 * services share one client, the local services each fetch their realm from RealmHelper's shared
 * instance, and view models receive repository singles through get(). Because of this, the screens
 * that resolve different view models still work on the same repository instances.
 */
package gr.valdato.kmmsharedmodule.logic

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiServices.KmmAWSService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmAWSServiceImpl
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServicesImpl
import gr.valdato.kmmsharedmodule.api.apiServices.KmmCouponsService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmCouponsServiceImpl
import gr.valdato.kmmsharedmodule.api.apiServices.KmmUserService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmUserServiceImpl
import gr.valdato.kmmsharedmodule.communication.repositories.CampaignsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ContestRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.RewardsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.services.BrandsLocalService
import gr.valdato.kmmsharedmodule.db.services.BrandsLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.ChainsLocalService
import gr.valdato.kmmsharedmodule.db.services.ChainsLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.CuisineLocalService
import gr.valdato.kmmsharedmodule.db.services.CuisineLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.DrinksLocalService
import gr.valdato.kmmsharedmodule.db.services.DrinksLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.GeneralLocalService
import gr.valdato.kmmsharedmodule.db.services.GeneralLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.GroupingsLocalService
import gr.valdato.kmmsharedmodule.db.services.GroupingsLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServicesImpl
import gr.valdato.kmmsharedmodule.db.services.QuickFilterLocalService
import gr.valdato.kmmsharedmodule.db.services.QuickFilterLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.SectionsLocalService
import gr.valdato.kmmsharedmodule.db.services.SectionsLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.TastesLocalService
import gr.valdato.kmmsharedmodule.db.services.TastesLocalServiceImpl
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
import gr.valdato.kmmsharedmodule.logic.singletons.GeneralSingleton
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashViewModel
import org.koin.dsl.module

/**
 * The shared module's Koin definitions. Data side: one HTTP client for the API services (the
 * configuration file is fetched with the plain client, without the API headers), local services
 * over the plain Realm (KmmLocalServices also reaches the encrypted one), and one instance of each
 * repository. Logic side: one language manager, general singleton and splash initializer for the
 * app, and a new view model (reading its prefs as they are at that moment) each time a screen
 * resolves one.
 */
fun logicModule() = module {
    // Resolved by the three get() calls below, so each of those services receives this same client
    // instance.
    single { RestClient.getHttpClient() }
    // KmmApiServices, KmmUserService and KmmCouponsService are registered under their interfaces,
    // so asking Koin for an Impl type directly finds no definition.
    single<KmmApiServices> { KmmApiServicesImpl(get()) }
    single<KmmUserService> { KmmUserServiceImpl(get()) }
    single<KmmCouponsService> { KmmCouponsServiceImpl(get()) }
    // Built directly from the config client instead of through get(), so this service never
    // receives the shared client above.
    single<KmmAWSService> { KmmAWSServiceImpl(RestClient.getHttpClientForConfig()) }

    // RealmHelper.sharedInstance is read when this single is first resolved, not when the module
    // is declared.
    single<KmmLocalServices> { KmmLocalServicesImpl(RealmHelper.sharedInstance.getRealm(), RealmHelper.sharedInstance.getEncryptedRealm()) }
    // Each local service from here on takes only the plain realm; none of them receives the
    // encrypted one.
    single<GeneralLocalService> { GeneralLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<BrandsLocalService> { BrandsLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<ChainsLocalService> { ChainsLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<TastesLocalService> { TastesLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<CuisineLocalService> { CuisineLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<DrinksLocalService> { DrinksLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<GroupingsLocalService> { GroupingsLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<QuickFilterLocalService> { QuickFilterLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }
    single<SectionsLocalService> { SectionsLocalServiceImpl(RealmHelper.sharedInstance.getRealm()) }

    // Repositories take no constructor arguments here. Each one is created on its first lookup and
    // is then shared by every view model that asks for it.
    single { ConfigRepository() }
    single { GeneralRepository() }
    single { UserRepository() }
    single { ShopRepository() }
    single { CartRepository() }
    single { ProductsRepository() }
    single { OrdersRepository() }
    single { PaymentRepository() }
    single { CouponsRepository() }
    single { CampaignsRepository() }
    single { RewardsRepository() }
    single { ContestRepository() }

    // App-wide holders, with one instance of each for the lifetime of the Koin container.
    single { GeneralSingleton() }
    single { KmmLanguageManager() }
    // Registered under the interface, so callers must ask for SplashServiceInitializer rather than
    // the Impl type.
    single<SplashServiceInitializer> { SplashServiceInitializerImpl() }
    // A factory, unlike the splash initializer, so every checkout view model gets its own new
    // initializer.
    factory { CheckoutServiceInitializer() }

    // Each resolution builds a new view model. For the view models whose prefs default to a
    // ViewModelPrefs entry, such as the invoice, personal data and terms of use screens, that
    // entry must be set before resolution, because the default is evaluated at construction.
    factory { KmmSplashViewModel() }
    factory { KmmProfileViewModel() }
    factory { KmmSettingsViewModel() }
    factory { KmmPersonalDataViewModel() }
    factory { KmmTermsOfUseViewModel() }
    factory { KmmContactUsViewModel() }
    factory { KmmGdprConsentViewModel() }
    // Bound to the shared CouponsRepository single, the same instance the checkout and add-coupon
    // view models receive.
    factory { KmmUnavailableCouponsViewModel(couponsRepository = get()) }
    // Receives a new CheckoutServiceInitializer plus the shared repository singles; each get()
    // resolves by the type of its parameter.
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
    // Receives the same CouponsRepository instance as the checkout view model.
    factory { KmmAddCouponViewModel(couponsRepository = get()) }
    factory { KmmInvoiceViewModel() }
    factory { KmmDeliveryTimeViewModel() }
    // These take no arguments here, so anything they need comes from their constructor defaults.
    factory { KmmSelectLoyaltyPointViewModel() }
    factory { KmmSelectBankLoyaltyPointsViewModel() }
    factory { KmmCardConfirmationViewModel() }
    // Receives the shared PaymentRepository, the same one the checkout view model gets.
    factory { KmmCardVerificationViewModel(paymentRepository = get()) }
    factory { KmmEdenredLoginViewModel() }
    factory { KmmPaymentWebViewViewModel(ordersRepository = get()) }
    // The three order status view models all receive the same OrdersRepository single.
    factory { KmmOrderStatusParentViewModel(ordersRepository = get()) }
    // This is the only view model in the module that also receives RewardsRepository.
    factory { KmmOrderStatusViewModel(shopRepository = get(), ordersRepository = get(), rewardsRepository = get()) }
    factory { KmmOrderStatusMapViewModel(ordersRepository = get()) }
}

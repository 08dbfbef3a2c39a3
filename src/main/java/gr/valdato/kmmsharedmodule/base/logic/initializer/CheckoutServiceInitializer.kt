/*
 * Builds and starts a batch of checkout data requests for a given shop and delivery address.
 * initialize collects AsyncCall entries, each pairing a repository request with a result handler
 * that passes data to the checkout view model. It picks which entries to include from the shop's
 * flags and the order settings. It then hands the list to a ServiceInitializer bound to the
 * supplied coroutine context, with the view model as its lifecycle.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.CampaignsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class CheckoutServiceInitializer: KoinComponent {

    /**
     * Assigned on every initialize call that passes the null checks; as a lateinit property,
     * reading it before the first such call throws.
     */
    private lateinit var serviceInitializer: ServiceInitializer
    /**
     * Koin's inject resolves these lazily, so each repository is fetched from the container on
     * first use inside a call lambda, not at construction.
     */
    private val shopRepository by inject<ShopRepository>()
    private val paymentRepository by inject<PaymentRepository>()
    private val couponsRepository by inject<CouponsRepository>()
    private val campaignsRepository by inject<CampaignsRepository>()

    suspend fun initialize(
        shop: KmmShop?,
        userSelectedAddress: KmmAddress?,
        orderType: KmmOrderTypeEnum,
        deliverTime: KmmMyBoxDeliverTimeType,
        userSegment: String,
        hasOrders: Boolean,
        body: KmmApiCheckoutCouponsRequest,
        viewModel: KmmCheckoutViewModel,
        coroutineContext: CoroutineContext,
        onComplete: () -> Unit,
    ) {
        // If either shop or address is null, no calls are built or started and onComplete is not
        // invoked.
        if (shop != null && userSelectedAddress != null){
            // Campaigns and wallet coupons are added every time; the other entries depend on shop
            // flags. For example, a shop that accepts cards and is neither a supermarket nor DaaS
            // gets three entries, plus the availability entry only if the helper allows it.
            val calls: ArrayList<ServiceInitializer.AsyncCall> = arrayListOf()
            calls.add(
                ServiceInitializer.AsyncCall(
                    {
                        campaignsRepository.getAllEnabled(userSegment, hasOrders)
                    }, false, CheckoutServiceInitializerInitializeClosure3(viewModel)
                )
            )
            calls.add(
                ServiceInitializer.AsyncCall(
                    {
                        couponsRepository.getCheckoutWalletCoupons(shop.collectionType, body)
                    }, false, CheckoutServiceInitializerInitializeClosure5(viewModel)
                )
            )
            // Saved cards are requested with the shop's payment app name, and only for shops that
            // accept cards.
            if (shop.acceptsCard){
                calls.add(
                    ServiceInitializer.AsyncCall(
                        {
                            paymentRepository.getCards(shop.paymentNbgAppName)
                        }, false, CheckoutServiceInitializerInitializeClosure7(viewModel)
                    )
                )
            }
            // Both flags must be true; the shop is fetched again by vanity URL, with the address
            // coordinates passed as strings.
            if (shop.isSuperMarket && shop.hasTimeSlots){
                calls.add(
                    ServiceInitializer.AsyncCall(
                        {
                            shopRepository.getShopByVanityUrl(shop.vanityUrl, userSelectedAddress.latitude.toString(), userSelectedAddress.longitude.toString())
                        }, false, CheckoutServiceInitializerInitializeClosure9(viewModel)
                    )
                )
            }

            // The helper decides from the DaaS flag, order type and delivery time whether
            // availability is needed at checkout.
            if (KmmShopHelper.shouldCallTheDaasAvailability(shop.isDaas, orderType, deliverTime)){
                calls.add(
                    ServiceInitializer.AsyncCall(
                        {
                            shopRepository.getShopAvailability(shop.collectionType, KmmAvailabilityOrigin.CHECKOUT, userSelectedAddress.latitude.toString(), userSelectedAddress.longitude.toString(), deliveryEta = shop.projectedDeliveryETA)
                        }, false, fun(result: KmmResult<*>) {
                            // handleFormat turns the untyped result into the availability
                            // response; on success its payload goes to handleDaasDelay, and an
                            // error leaves the view model untouched.
                            when (val item = result.handleFormat<ApiShopAvailabilityResponse>()){
                                is KmmResult.Success -> {
                                    viewModel.handleDaasDelay(item.data.payload)
                                }
                                is KmmResult.Error -> {}
                            }
                        }
                    )
                )
            }

            if (shop.isDaas){
                calls.add(
                    ServiceInitializer.AsyncCall(
                        {
                            shopRepository.getCheckoutInfo(shop.collectionType)
                        }, false, fun(result: KmmResult<*>) {
                            // Only the service fee is taken from the checkout info payload; errors
                            // are ignored here too.
                            when (val item = result.handleFormat<ApiCheckoutInfoResponse>()){
                                is KmmResult.Success -> {
                                    viewModel.handleServiceFee(item.data.payload.serviceFee)
                                }
                                is KmmResult.Error -> {}
                            }
                        }
                    )
                )
            }
            // A new instance is built on each call and replaces any earlier one held in the field.
            serviceInitializer = ServiceInitializer(
                coroutineContext = coroutineContext,
                asyncCalls = calls,
                lifecycle = viewModel
            )

            // An empty list is passed first, and the same onComplete callback fills both of the
            // remaining parameters.
            serviceInitializer.start(
                arrayListOf(),
                onComplete,
                onComplete
            )
        }
    }
}

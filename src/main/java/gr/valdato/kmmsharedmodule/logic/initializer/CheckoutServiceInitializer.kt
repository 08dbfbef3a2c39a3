/*
 * Collects the data the checkout screen needs by building a list of asynchronous repository calls,
 * each paired with a handler that passes its result to the checkout view model, and running them
 * through a ServiceInitializer. Which calls are included depends on the shop's flags and on the
 * order type and delivery time. Campaigns, wallet coupons and checkout info are requested whenever
 * a shop and an address are given. The runner is kept in a lateinit field that is set only after
 * initialize passes its null checks.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.CampaignsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

import kotlin.coroutines.CoroutineContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckoutServiceInitializer : KoinComponent {
    /**
     * Holds the runner from the latest initialize call that got past the null checks; reading it
     * earlier throws UninitializedPropertyAccessException, and each such call replaces it.
     */
    private lateinit var serviceInitializer: ServiceInitializer


    /**
     * Repositories are resolved lazily through Koin on first access, so a missing binding fails
     * only when a call actually runs.
     */
    private val shopRepository: ShopRepository by inject()
    private val paymentRepository: PaymentRepository by inject()
    private val couponsRepository: CouponsRepository by inject()
    private val campaignsRepository: CampaignsRepository by inject()


    /**
     * Builds the call list from the shop, address and order settings, then hands it to a new
     * ServiceInitializer; the repository calls run later through that runner, not inside the add
     * steps.
     */
    suspend fun initialize(
        shop: KmmShop?,
        userSelectedAddress: KmmAddress?,
        orderType: KmmOrderTypeEnum,
        deliverTime: KmmMyBoxDeliverTimeType,
        userSegment: String,
        hasOrders: Boolean,
        cartPrice: Int,
        weightedProductsPrice: Int,
        body: KmmApiCheckoutCouponsRequest,
        viewModel: KmmCheckoutViewModel,
        coroutineContext: CoroutineContext,
        onComplete: (() -> Unit)?
    ) {

        // Without a shop or address no request is built and onComplete is never invoked, so a
        // caller waiting on it gets no signal.
        if (shop == null || userSelectedAddress == null)
            return


        // Calls are added in a fixed order: campaigns, coupons, then the optional cards, shop
        // refresh and availability, and finally checkout info.
        val requests = mutableListOf<ServiceInitializer.AsyncCall>()

        requests.add(
            ServiceInitializer.AsyncCall(
                call = suspend {
                    // The campaign query is filtered by the user's segment and whether they have
                    // ordered before.
                    campaignsRepository.getAllEnabled(
                        segment = userSegment,
                        hasOrders = hasOrders
                    )
                },
                false,
                CheckoutServiceInitializerInitializeClosure3(viewModel),
            )
        )

        requests.add(
            ServiceInitializer.AsyncCall(
                call = suspend {
                    // The request body is forwarded unchanged, together with the shop's collection
                    // type.
                    couponsRepository.getCheckoutWalletCoupons(
                        collectionType = shop.collectionType,
                        body = body
                    )
                },
                false,
                CheckoutServiceInitializerInitializeClosure5(viewModel),
            )
        )

        // Saved cards are fetched only for shops that accept card payment, keyed by the shop's
        // paymentNbgAppName.
        if (shop.acceptsCard) {
            requests.add(
                ServiceInitializer.AsyncCall(
                    call = suspend {
                        paymentRepository.getCards(
                            shop.paymentNbgAppName
                        )
                    },
                    false,
                    CheckoutServiceInitializerInitializeClosure7(viewModel),
                )
            )
        }

        // The shop is reloaded by vanity URL only for supermarkets with time slots; coordinates
        // are sent as strings via toString, so a latitude of 37.98 becomes "37.98".
        if (shop.isSuperMarket && shop.hasTimeSlots) {
            requests.add(
                ServiceInitializer.AsyncCall(
                    call = suspend {
                        shopRepository.getShopByVanityUrl(
                            vanityUrl = shop.vanityUrl,
                            lat = userSelectedAddress.latitude.toString(),
                            lng = userSelectedAddress.longitude.toString(),
                            origin = KmmShopService.Origin.CHECKOUT,
                        )
                    },
                    false,
                    CheckoutServiceInitializerInitializeClosure9(viewModel),
                )
            )
        }

        // Whether availability is requested is decided by KmmShopHelper from isDaas, the order
        // type and the delivery time.
        if (KmmShopHelper.shouldCallTheDaasAvailability(
                isDaas = shop.isDaas,
                orderType = orderType,
                deliverTime = deliverTime,
            )
        ) {
            requests.add(
                ServiceInitializer.AsyncCall(
                    call = suspend {
                        shopRepository.getShopAvailability(
                            collectionType = shop.collectionType,
                            origin = KmmAvailabilityOrigin.CHECKOUT,
                            lat = userSelectedAddress.latitude.toString(),
                            lng = userSelectedAddress.longitude.toString(),
                            deliveryEta = shop.projectedDeliveryETA,
                        )
                    },
                    false,
                    {
                        // Narrow the raw result to the expected response type before using it
                        val formatted: KmmResult<KmmBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData, EntityModel>> =
                            try {
                                // Errors are passed through as they are; the success cast checks
                                // only the KmmBaseResponse class, because generic arguments are
                                // erased at runtime.
                                when (it) {
                                    is KmmResult.Success -> KmmResult.Success(
                                        it.data as KmmBaseResponse<ApiShopAvailabilityResponse, ApiEmptyData, EntityModel>
                                    )
                                    is KmmResult.Error -> KmmResult.Error(it.error)
                                }
                            } catch (e: Exception) {
                                // A failed cast is logged and turned into an error with a default
                                // KmmErrorWrapperModel, so the handler below skips it.
                                ILogger.e("handleFormat", e)
                                KmmResult.Error(KmmErrorWrapperModel())
                            }
                        // Only a successful result reaches handleDaasDelay; errors are dropped
                        // without informing the view model.
                        if (formatted is KmmResult.Success) {
                            viewModel.handleDaasDelay(formatted.data.payload)
                        }
                    },
                )
            )
        }

        requests.add(
            ServiceInitializer.AsyncCall(
                call = suspend {
                    // Cart price and weighted products total are sent as the Int values received.
                    shopRepository.getCheckoutInfo(
                        collectionType = shop.collectionType,
                        cartPrice = cartPrice,
                        weightedItemsTotal = weightedProductsPrice,
                    )
                },
                false,
                {
                    // Narrow the raw result to the expected response type before using it
                    val formatted: KmmResult<KmmBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData, EntityModel>> =
                        try {
                            // Same narrowing as the availability handler: errors pass through and
                            // a failed cast becomes a default error.
                            when (it) {
                                is KmmResult.Success -> KmmResult.Success(
                                    it.data as KmmBaseResponse<ApiCheckoutInfoResponse, ApiEmptyData, EntityModel>
                                )
                                is KmmResult.Error -> KmmResult.Error(it.error)
                            }
                        } catch (e: Exception) {
                            ILogger.e("handleFormat", e)
                            KmmResult.Error(KmmErrorWrapperModel())
                        }
                    // Only a successful checkout info payload reaches the view model; errors are
                    // dropped here.
                    if (formatted is KmmResult.Success) {
                        viewModel.handleCheckoutInfoResponse(formatted.data.payload)
                    }
                },
            )
        )

        // The runner receives the view model as well as the call list and the caller's coroutine
        // context.
        serviceInitializer = ServiceInitializer(
            coroutineContext = coroutineContext,
            listOfCalls = requests,
            viewModel = viewModel,
        )

        // onComplete is passed as both the completion and the close callback, so the caller gets
        // the same signal either way; if it is null, neither is set.
        serviceInitializer.start(
            mutableListOf(),
            onComplete = onComplete, onClose = onComplete
        )
    }

}

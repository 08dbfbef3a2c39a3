/*
 * Asks the web service to check the request against the manager's shop, sending the stored tastes,
 * the shop's supermarket group and whether offers are hidden for the current login state. A
 * successful result goes to the manager on the UI thread together with the shop's comment setting.
 * An error is shown by the activity with a retry that runs the same check again.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.shouldHideOffers
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CheckProductsRequest
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import kotlinx.coroutines.CoroutineScope

internal class CartManagerCallCheckProductsServiceClosure(
    private val request: CheckProductsRequest,
    private val manager: CartManager,
    private val order: ApiOrderResponse?,
    private val baseActivity: BaseActivity?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Tastes are read fresh on every run, including retries.
        val webServiceProducts = TastesDatabase.getAll()
        val result = Webservices.checkProducts(request, manager.shop.collectionType, manager.shop.supermarketGroup, manager.shop.shouldHideOffers(UserSingleton.sharedInstance.userHasLoggedId()), webServiceProducts)
        when (result) {
            is NetworkResult.Success -> coroutineScope.runOnUIThread {
                manager.handleCheckProductsResponse(result.data, order, manager.shop.isProductCommentsAllowed)
            }
            is NetworkResult.Error -> {
                // With no activity, the error is dropped and nothing further happens.
                coroutineScope.runOnUIThread {
                    // Retrying repeats the same check for the same order
                    baseActivity?.handleError(
                        result.error,
                        onClose = {},
                        onRetry = { manager.callCheckProductsService(request, order) },
                    )
                }
            }
        }
    }
}

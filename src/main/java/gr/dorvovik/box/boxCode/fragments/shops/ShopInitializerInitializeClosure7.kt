/*
 * Suspend function that fetches the remote products for the shop held by the order helper. Its
 * NetworkResult<Any> result fits any consumer taking NetworkResult<*>.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper

// Remote product loading logic

class ShopInitializerInitializeClosure7(
    private val shopOrderHelper: ShopOrderHelper
) : suspend () -> NetworkResult<Any> {
    override suspend fun invoke(): NetworkResult<Any> = ProductRepository.getRemoteProducts(shopOrderHelper.shop)
}

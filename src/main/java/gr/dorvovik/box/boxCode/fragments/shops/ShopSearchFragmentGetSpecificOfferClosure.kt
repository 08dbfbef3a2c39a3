/*
 * Routes the four-argument repository result of an offer lookup. A Remote result hands the product
 * to the stored callback. An Error or ServerError result asks the current top activity to show an
 * alert whose retry calls getSpecificOffer again on the fragment with the same offer id and
 * callback, so the same closure handles the next result. Any other result kind falls through and
 * nothing is called.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import timber.log.Timber

internal class ShopSearchFragmentGetSpecificOfferClosure(
    private val callback: (ProductModel) -> Unit,
    private val productHelper:ShopSearchFragment,
    private val offerId:String
):Function4<ProductModel?, Repository.RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?, Unit> {
    override fun invoke(
        product: ProductModel?,
        repositoryResult: Repository.RepositoryResult,
        error: ErrorWrapperModel?,
        serverError: ErrorWrapperModel?
    ) {
        when (repositoryResult) {
            Repository.RepositoryResult.Remote -> {
                // When a Remote result carries a null product, success is still logged but the
                // callback is never invoked.
                product?.let { callback?.invoke(it) }
                Timber.d("success response")
            }
            Repository.RepositoryResult.Error -> {
                DSQApplication.getTopActivity()?.handleError(
                    error = error,
                    displayAlert = true,
                    onOK = {},
                    onRetry = {
                        productHelper.getSpecificOffer(offerId,callback)
                    }
                )
            }
            // Matches the Error branch but passes the separate server error argument. With no top
            // activity, no alert or retry is offered.
            Repository.RepositoryResult.ServerError -> {
                DSQApplication.getTopActivity()?.handleError(
                    error = serverError,
                    displayAlert = true,
                    onOK = {},
                    onRetry = {
                        productHelper.getSpecificOffer(offerId,callback)
                    }
                )
            }
            else -> {}
        }
    }

}

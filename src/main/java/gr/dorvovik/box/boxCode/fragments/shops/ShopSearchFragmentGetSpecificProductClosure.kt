/*
 * Handles the repository result of a product lookup by id. On a Remote result the non-null product
 * goes to the callback. On Error or ServerError the top activity shows an alert, using the
 * matching error argument, and its retry calls getSpecificProduct on the fragment with the same id
 * and callback. Other result kinds are ignored, so the callback may never run.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import timber.log.Timber

internal class ShopSearchFragmentGetSpecificProductClosure(
    private val callback: (ProductModel) -> Unit,
    private val productHelper:ShopSearchFragment,
    private val productId:String
):Function4<ProductModel?, Repository.RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?, Unit> {
    override fun invoke(
        product: ProductModel?,
        repositoryResult: Repository.RepositoryResult,
        error: ErrorWrapperModel?,
        serverError: ErrorWrapperModel?
    ){
        when (repositoryResult) {
            Repository.RepositoryResult.Remote -> {
                // A null product on a Remote result skips the callback silently; only the log line
                // runs.
                product?.let { callback?.invoke(it) }
                Timber.d("success response")
            }
            Repository.RepositoryResult.Error -> {
                DSQApplication.getTopActivity()?.handleError(
                    error = error,
                    displayAlert = true,
                    onOK = {},
                    onRetry = {
                        productHelper.getSpecificProduct(productId,callback)
                    }
                )
            }
            // The server error argument is shown here, not the plain error. If no activity is on
            // top, the failure passes without an alert.
            Repository.RepositoryResult.ServerError -> {
                DSQApplication.getTopActivity()?.handleError(
                    error = serverError,
                    displayAlert = true,
                    onOK = {},
                    onRetry = {
                        productHelper.getSpecificProduct(productId,callback)
                    }
                )
            }
            else -> {}
        }
    }

}

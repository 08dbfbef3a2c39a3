/*
 * Turns an untyped promo campaign result into a typed one and saves a successful list in the
 * checkout view model. The `when` rebuilds the result with its concrete list type. The `apply`
 * block then acts only on that rebuilt value, so a payload that fails the cast is handled like any
 * other error.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class CheckoutServiceInitializerInitializeClosure3(private val viewModel: KmmCheckoutViewModel) : Function1<KmmResult<Any?>, Unit> {
    override fun invoke(kmmResult: KmmResult<Any?>) {
        try {
            // The cast checks only that data is an ArrayList, because element types are erased at
            // runtime. A null or a different class throws, and control falls into the catch below.
            when (kmmResult) {
                is KmmResult.Success<Any?>     -> KmmResult.Success(kmmResult.data as ArrayList<PromoCampaignModel>)
                is KmmResult.Error<Any?>       -> KmmResult.Error<ArrayList<PromoCampaignModel>>(error = kmmResult.error)
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<ArrayList<PromoCampaignModel>>(KmmErrorWrapperModel())
        }.apply {
            // Only a Success reaches savePromoCampaigns. Every Error, including the empty one
            // built in the catch, leaves the view model untouched.
            when (this) {
                is KmmResult.Success    -> viewModel.savePromoCampaigns(this.data)
                else                    -> {}
            }
        }
    }
}

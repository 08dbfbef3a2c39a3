/*
 * Turns an untyped time-slot result into a typed list and always writes a list to the checkout
 * view model. The `when` rebuilds the result with its concrete type, and a cast failure becomes an
 * Error. The `apply` block then sets either the received slots or an empty list.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class CheckoutServiceInitializerInitializeClosure9(private val viewModel: KmmCheckoutViewModel) : Function1<KmmResult<Any?>, Unit> {
    override fun invoke(kmmResult: KmmResult<Any?>) {
        try {
            // Only the ArrayList class is checked, because element types are erased. A null or a
            // non-list payload throws and is turned into an Error below.
            when (kmmResult) {
                is KmmResult.Success<Any?>     -> KmmResult.Success(kmmResult.data as ArrayList<KmmTimeSlot>)
                is KmmResult.Error<Any?>       -> KmmResult.Error<ArrayList<KmmTimeSlot>>(error = kmmResult.error)
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<ArrayList<KmmTimeSlot>>(KmmErrorWrapperModel())
        }.apply {
            // On Error, an empty list is still passed to setTimeSlots, so the view model never
            // keeps slots from an earlier call after a failure.
            when (this) {
                is KmmResult.Success    -> viewModel.setTimeSlots(this.data)
                is KmmResult.Error      -> viewModel.setTimeSlots(arrayListOf())
            }
        }
    }
}

/*
 * Turns an untyped KmmResult into one typed as a list of KmmTimeSlot, then calls the view model's
 * setTimeSlots on both paths: with the received slots on success, or with an empty list on any
 * error.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

internal class CheckoutServiceInitializerInitializeClosure9(
  private val viewModel:KmmCheckoutViewModel
) : (KmmResult<*>) -> Unit {

  override fun invoke(result: KmmResult<*>) {
    // Only the ArrayList class is checked here; a payload of another class throws and is caught
    // below, becoming an error result.
    val formatedResult = try {
      when (result) {
        is KmmResult.Success ->
          KmmResult.Success(data = result.data as ArrayList<KmmTimeSlot>)
        is KmmResult.Error ->
          KmmResult.Error(error = result.error)
      }
    } catch (e: Exception) {
      ILogger.e("handleFormat", e)
      KmmResult.Error(KmmErrorWrapperModel())
    }

    when (formatedResult) {
      is KmmResult.Success -> {
        viewModel.setTimeSlots(formatedResult.data)
      }
      is KmmResult.Error -> {
        // Passing a fresh empty list means setTimeSlots is called on every path, even when the
        // request or the conversion failed.
        viewModel.setTimeSlots(arrayListOf())
      }
    }
  }
}

/*
 * Composable function object that draws the captured state's payment section in a column, with 8
 * dp of space above and below. The payment method supplies both the icon drawable and the tint
 * flag. A bound reference to the fragment's viewModel.onPaymentMethodViewClicked is passed as
 * PaymentView's last argument.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.runtime.Composable

import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace

import gr.dorvovik.box.boxCode.components.checkout.PaymentView
import gr.dorvovik.box.boxCode.models.enums.applyTintInImage
import gr.dorvovik.box.boxCode.models.enums.getImageDrawable
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

internal class CheckoutFragmentOnUpdateStateClosure10(
  private val state: KmmCheckoutState,
  private val fragment: CheckoutFragment,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // The payment section may be null. In that case nothing is drawn.
    val paymentSection =
        state.sections.paymentSection
    // Reading the property into a local val lets this null check smart-cast paymentSection for the
    // calls below.
    if (paymentSection != null) {
      RADDColumn {
        VerticalSpace(8)
        PaymentView(paymentSection.title,
          paymentSection.method.getImageDrawable(),
          paymentSection.paymentTitle,
          paymentSection.method.applyTintInImage(),
          paymentSection.expirationText,
          fragment.viewModel::onPaymentMethodViewClicked)
        VerticalSpace(8)
      }
    }
  }
}

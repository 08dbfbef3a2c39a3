/*
 * Composable function object that shows the cart button only while the captured state's
 * showCartButton is true, sliding it in and out vertically. All texts and the total price come
 * from that KmmCheckoutState. A bound reference to fragment.viewModel.createOrder is passed as
 * CartButtonView's last argument. The state is fixed at construction, so showing newer state needs
 * a new instance.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDColorModel

import gr.dorvovik.box.boxCode.components.CartButtonView
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

internal class CheckoutFragmentOnUpdateStateClosure(
  private val state: KmmCheckoutState,
  private val fragment: CheckoutFragment,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // The cart button slides in and out by half of its height.
    AnimatedVisibility(
      visible = state.showCartButton,
      modifier = Modifier.background(neutralScheme.basicBackground.color),
      enter = slideInVertically(initialOffsetY = { it / 2 }),
      exit = slideOutVertically(targetOffsetY = { it / 2 })
    ) {
      // Pads the button by 8 dp and passes the neutral basic background again as the column's
      // colour list.
      RADDColumn(Modifier.padding(8.dp), listOf(RADDColorModel(neutralScheme.basicBackground))) {
        // The arguments are positional, so their order must match CartButtonView's parameters.
        CartButtonView(
          state.cartButtonQuantityText,
          state.cartButtonTitle,
          state.cartButtonExtraBenefitText,
          state.totalPrice,
          state.cartButtonBottomText,
          fragment.viewModel::createOrder,
        )
      }
    }
  }
}

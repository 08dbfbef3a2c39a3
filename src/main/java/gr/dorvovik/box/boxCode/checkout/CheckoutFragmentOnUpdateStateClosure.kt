package gr.dorvovik.box.boxCode.checkout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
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
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(p1: Composer, p2: Int) {
    // Skips the whole body when the changed bits show no new input and the composer allows
    // skipping, so recomposition reuses the previous output.
    if((p2 and 0b1011 xor 0b0010) == 0 && p1.skipping) {
      p1.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // Trace markers run only while a trace is being recorded and must stay paired with the
        // traceEventEnd below.
        traceEventStart(-396101244, p2, -1, "gr.dorvovik.box.boxCode.checkout.CheckoutFragment.onUpdateState.<anonymous> (CheckoutFragment.kt:445)")
      }
      // The cart button slides in and out by half of its height.
      AnimatedVisibility(visible = state.showCartButton, modifier = Modifier.background(neutralScheme.basicBackground.color), enter = slideInVertically(initialOffsetY = { it / 2 }), exit = slideOutVertically(targetOffsetY = { it / 2 }), content = rememberComposableLambda(-593293732, true, { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
          traceEventStart(-593293732, changed, -1, "gr.dorvovik.box.boxCode.checkout.CheckoutFragment.onUpdateState.<anonymous>.<anonymous> (CheckoutFragment.kt:451)")
        }
        // Pads the column by 8 dp and gives it the same neutral background as the animated
        // container, so no other colour shows during the slide.
        RADDColumn(Modifier.padding(8.dp), listOf(RADDColorModel(neutralScheme.basicBackground)), content = rememberComposableLambda(477179832, true, { _: ColumnScope, columnComposer: Composer, columnChanged: Int ->
          if ((columnChanged and 0x51) == 16 && columnComposer.skipping) {
            columnComposer.skipToGroupEnd()
          } else {
            if (isTraceInProgress()) {
              traceEventStart(477179832, columnChanged, -1,
                  "gr.dorvovik.box.boxCode.checkout.CheckoutFragment.onUpdateState.<anonymous>.<anonymous>.<anonymous> (CheckoutFragment.kt:455)")
            }
            // The button reads the totals and texts from the state captured here, and a tap calls
            // createOrder on the fragment's view model.
            CartButtonView(
              state.cartButtonQuantityText,
              state.cartButtonTitle,
              state.cartButtonExtraBenefitText,
              state.totalPrice,
              state.cartButtonBottomText,
              fragment.viewModel::createOrder,
              columnComposer,
              0, 0)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          }
        }, composer, 54), composer = composer, changed = RADDColorModel.`$stable` shl 3 or 6, changed1 = 3072)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }, p1, 54), composer = p1, changed = 200064)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

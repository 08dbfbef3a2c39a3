package gr.dorvovik.box.boxCode.checkout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda

import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace

import gr.dorvovik.box.boxCode.components.checkout.PaymentView
import gr.dorvovik.box.boxCode.models.enums.applyTintInImage
import gr.dorvovik.box.boxCode.models.enums.getImageDrawable
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

internal class CheckoutFragmentOnUpdateStateClosure10(
  private val state: KmmCheckoutState,
  private val fragment: CheckoutFragment,
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(p1: Composer, p2: Int) {
    if((p2 and 0b1011 xor 0b0010) == 0 && p1.skipping) {
      p1.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-487036867, p2, -1,
            "gr.dorvovik.box.boxCode.checkout.CheckoutFragment.onUpdateState.<anonymous> (CheckoutFragment.kt:481)")
      }
      // The payment section may be null. In that case nothing is drawn, but the trace still ends.
      val paymentSection =
          state.sections.paymentSection
      if (paymentSection != null) {
        // The content lambda is remembered under a fixed key, so recompositions reuse the same
        // instance while this group stays in place.
        RADDColumn(content = rememberComposableLambda(651946321, true, { _: ColumnScope, composer: Composer, changed: Int ->
          if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            if (isTraceInProgress()) {
              traceEventStart(651946321, changed, -1,
                  "gr.dorvovik.box.boxCode.checkout.CheckoutFragment.onUpdateState.<anonymous>.<anonymous>.<anonymous> (CheckoutFragment.kt:483)")
            }
            // 8 dp spacers above and below keep the payment view apart from its neighbouring
            // sections.
            VerticalSpace(8, composer, 6)
            // The method drives both the drawable and whether a tint is applied. A tap goes to
            // onPaymentMethodViewClicked.
            PaymentView(paymentSection.title,
              getImageDrawable(paymentSection.method),
              paymentSection.paymentTitle,
              applyTintInImage(paymentSection.method),
              paymentSection.expirationText,
              fragment.viewModel::onPaymentMethodViewClicked,
              composer,
              0, 0)
            VerticalSpace(8, composer, 6)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          }
        }, p1, 54), composer = p1, changed = 0, changed1 = 3072)
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

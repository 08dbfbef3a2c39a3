/*
 * Runs as a no-argument callback that fills the fragment's collected-discount view with the
 * benefit's title, euro symbol and amount, then slides that view down into place. The view's
 * update receives two further callbacks built from the fragment and the modal. A third callback is
 * called on each animation frame. Steps on the view are skipped when the binding is null, but the
 * animator still starts.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.animation.ValueAnimator
import android.view.animation.AnticipateOvershootInterpolator
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.toPx
import gr.valdato.kmmsharedmodule.logic.mainView.KmmCollectedBenefitUIModel
import gr.valdato.kmmsharedmodule.utils.toNegative

internal class MyBoxFragmentSetUpModalPresenterClosure1x3x1(
    private val fragment: MyBoxFragment,
    private val data: KmmCollectedBenefitUIModel,
    private val modal: Modal
) : () -> Unit {

    override fun invoke() {

        fragment.binding?.collectedDiscountView?.update(
            data.title,
            data.euroSymbol,
            data.euros,
            MyBoxFragmentSetUpModalPresenterClosure1x3x1x1(fragment, modal),
            MyBoxFragmentSetUpModalPresenterClosure1x3x1x2(fragment, modal)
        )

        val range = 100
        // The view starts 100 (converted by toPx) above its resting spot, negated so it sits
        // higher, and ends at 0.
        val startTranslationY = range.toPx().toFloat().toNegative()
        val endTranslationY = 0f

        // The offset is applied before the view is made visible, so it does not first appear at
        // its resting position.
        fragment.binding?.collectedDiscountView?.translationY = startTranslationY
        fragment.binding?.collectedDiscountView?.let { with(ViewUtils) { it.setVisibleOrGone(true) } }
        // Runs for 600 ms, and the interpolator swings slightly past 0 before settling, so the
        // update listener sees values on both sides of the end point.
        ValueAnimator.ofFloat(startTranslationY, endTranslationY).apply {
            duration = 600L
            interpolator = AnticipateOvershootInterpolator()
            addSafeUpdateListener(MyBoxFragmentSetUpModalPresenterClosure1x3x1x3(fragment))
            start()
        }
    }
}

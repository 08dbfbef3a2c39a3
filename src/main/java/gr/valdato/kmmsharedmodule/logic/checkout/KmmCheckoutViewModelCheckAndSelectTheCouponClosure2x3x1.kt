package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Suspending completion step: it awaits the optional onComplete, skipped when null, and only
 * afterwards hides the loader with showLoader(false).
 */
internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x3x1(private val onComplete: (suspend () -> Unit)?, private val model: KmmCheckoutViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
        model.showLoader(false)
    }
}

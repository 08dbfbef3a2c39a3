/*
 * One-shot events the unavailable coupons view model sends to its screen.
 */
package gr.valdato.kmmsharedmodule.logic.coupons.unavailable

sealed class KmmUnavailableCouponsEvent {
    /**
     * Sent when the user closes the error dialog.
     */
    data object Close: KmmUnavailableCouponsEvent()
}

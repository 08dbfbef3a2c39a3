/*
 * Carries the expiry day label and countdown for the coupon info sheet.
 */
package gr.valdato.kmmsharedmodule.logic.coupons

data class CountDownContentForCouponInfoBS(
    val durationOfExpirationInDays: String?,
    val durationOfExpirationInOneHour: Long?,
)

/*
 * Maps order-status strings to constants through an exact-match lookup in getStatus.
 */
package gr.dorvovik.box.boxCode.models.enums

/**
 * value is a plain constructor parameter, not a property, so getStatus repeats the strings and any
 * new status must be added in both places.
 */
enum class OrderStatusEnum(value: String) {
    Accepted("ACCEPTED"),
    Completed("COMPLETED"),
    Pending("PENDING"),
    PaymentPending("PAYMENT_PENDING"),
    DeclinedAutomatically("DECLINED_AUTOMATICALLY"),
    DeclinedManually("DECLINED_MANUALLY"),
    Unknown("");

    companion object {
        fun getStatus(value: String): OrderStatusEnum {
            return when (value) {
                "ACCEPTED" -> Accepted
                "COMPLETED" -> Completed
                "PENDING" -> Pending
                "PAYMENT_PENDING" -> PaymentPending
                "DECLINED_AUTOMATICALLY" -> DeclinedAutomatically
                "DECLINED_MANUALLY" -> DeclinedManually
                else -> {
                    // Any unmatched string, including a different letter case, maps to Unknown.
                    Unknown
                }
            }
        }
    }
}

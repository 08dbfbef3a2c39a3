/*
 * Turns order status strings into enum values and groups them into accepted, declined and pending
 * checks; unrecognised text falls to UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmOrderStatusEnum(val value: String) {
    ACCEPTED("ACCEPTED"),
    COMPLETED("COMPLETED"),
    PENDING("PENDING"),
    PAYMENT_PENDING("PAYMENT_PENDING"),
    DECLINED_AUTOMATICALLY("DECLINED_AUTOMATICALLY"),
    DECLINED_MANUALLY("DECLINED_MANUALLY"),
    /**
     * getStatus returns this for any text it does not match, and none of the three checks counts
     * it as true.
     */
    UNKNOWN("");

    fun isAcceptedOrCompleted(): Boolean {
        return this == ACCEPTED || this == COMPLETED
    }

    fun isDeclined(): Boolean {
        return this == DECLINED_AUTOMATICALLY || this == DECLINED_MANUALLY
    }

    fun isPending(): Boolean {
        return this == PENDING || this == PAYMENT_PENDING
    }

    companion object {
        fun getStatus(input: String): KmmOrderStatusEnum {
            // Exact, case-sensitive match, so "accepted" gives UNKNOWN, as does any text not
            // listed here.
            return when (input) {
                ACCEPTED.value -> ACCEPTED
                COMPLETED.value -> COMPLETED
                PENDING.value -> PENDING
                PAYMENT_PENDING.value -> PAYMENT_PENDING
                DECLINED_AUTOMATICALLY.value -> DECLINED_AUTOMATICALLY
                DECLINED_MANUALLY.value -> DECLINED_MANUALLY
                else -> UNKNOWN
            }
        }
    }
}

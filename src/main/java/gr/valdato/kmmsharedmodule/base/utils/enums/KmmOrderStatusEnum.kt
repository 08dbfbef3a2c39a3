/*
 * Parses raw order status strings into constants and groups them into accepted, declined and
 * pending families through three predicates.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmOrderStatusEnum(val value: String){
    ACCEPTED("ACCEPTED"),
    COMPLETED("COMPLETED"),
    PENDING("PENDING"),
    PAYMENT_PENDING("PAYMENT_PENDING"),
    DECLINED_AUTOMATICALLY("DECLINED_AUTOMATICALLY"),
    DECLINED_MANUALLY("DECLINED_MANUALLY"),
    UNKNOWN(""); //in case the status isn't in the enum values

    /**
     * UNKNOWN belongs to none of the three families, so all three predicates return false for it.
     */
    fun isAcceptedOrCompleted():Boolean = listOf(ACCEPTED, COMPLETED).contains(this)

    fun isDeclined():Boolean = listOf(DECLINED_MANUALLY, DECLINED_AUTOMATICALLY).contains(this)

    fun isPending():Boolean = listOf(PENDING, PAYMENT_PENDING).contains(this)

    companion object {
        // Exact, case-sensitive match against each value; anything else, such as lowercase
        // accepted, falls to UNKNOWN instead of throwing.
        fun getStatus(input: String): KmmOrderStatusEnum = when (input) {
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

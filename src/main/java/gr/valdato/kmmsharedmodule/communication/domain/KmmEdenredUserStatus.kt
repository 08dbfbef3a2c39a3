/*
 * Account snapshot whose defaults mean no account, zero balance and payment not allowed.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmEdenredUserStatus(
    val accountStatus: KmmEdenredAccountStatusEnum = KmmEdenredAccountStatusEnum.NO_ACCOUNT,
    val balance: Int = 0,
    val paymentAllowed: Boolean = false,
)

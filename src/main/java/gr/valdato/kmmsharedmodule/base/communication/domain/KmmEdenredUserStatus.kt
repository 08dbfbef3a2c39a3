/*
 * The defaults describe a user with no account, zero balance and payment not allowed.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmEdenredUserStatus(
    val accountStatus: KmmEdenredAccountStatusEnum = KmmEdenredAccountStatusEnum.NO_ACCOUNT,
    val balance: Int = 0,
    val paymentAllowed: Boolean = false
)

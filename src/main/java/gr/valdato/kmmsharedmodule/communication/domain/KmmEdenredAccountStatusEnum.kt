/*
 * The three states an account can be in; KmmEdenredUserStatus defaults to NO_ACCOUNT.
 */
package gr.valdato.kmmsharedmodule.communication.domain

enum class KmmEdenredAccountStatusEnum {
    NO_ACCOUNT,
    ACTIVE,
    EXPIRED_OR_REVOKED,
}

/*
 * Fixed set of three account states used by the user status.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

enum class KmmEdenredAccountStatusEnum {
    NO_ACCOUNT, ACTIVE, EXPIRED_OR_REVOKED
}

/*
 * Lists the participation statuses, each paired with the exact text it is matched against, and
 * maps incoming text back to a status.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

enum class KmmContestsParticipationStatusEnum(
        val nameText: String) {
        /**
         * Each nameText equals the constant's own name.
         */
        REGISTERED("REGISTERED"),
        PARTICIPATED("PARTICIPATED"),
        PENDING("PENDING"),
        ACCEPTED("ACCEPTED"),
        REJECTED("REJECTED"),
        REJECTED_AUTOMATICALLY("REJECTED_AUTOMATICALLY");

        companion object {
                /**
                 * Matching is exact and case-sensitive, so "pending" or any unlisted text gives
                 * null.
                 */
                fun getEnum(value: String): KmmContestsParticipationStatusEnum? = when (value) {
                        REGISTERED.nameText -> REGISTERED
                        PARTICIPATED.nameText -> PARTICIPATED
                        PENDING.nameText -> PENDING
                        ACCEPTED.nameText -> ACCEPTED
                        REJECTED.nameText -> REJECTED
                        REJECTED_AUTOMATICALLY.nameText -> REJECTED_AUTOMATICALLY
                        else -> null
                }
        }
}

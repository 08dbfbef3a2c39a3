/*
 * Participation statuses, each paired with the exact text that getEnum matches.
 */
package gr.valdato.kmmsharedmodule.communication.domain

enum class KmmContestsParticipationStatusEnum(val nameText: String) {
    REGISTERED("REGISTERED"),
    PARTICIPATED("PARTICIPATED"),
    PENDING("PENDING"),
    ACCEPTED("ACCEPTED"),
    REJECTED("REJECTED"),
    REJECTED_AUTOMATICALLY("REJECTED_AUTOMATICALLY"),
    ;

    companion object {

        /**
         * The match is exact and case-sensitive, so "pending" or "" gives null. Unlike valueOf,
         * which throws on an unknown name, this returns null.
         */
        fun getEnum(value: String): KmmContestsParticipationStatusEnum? {
            return when (value) {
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
}

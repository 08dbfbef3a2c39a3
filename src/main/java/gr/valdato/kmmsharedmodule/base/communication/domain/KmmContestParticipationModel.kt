/*
 * Holds one user's entry in a contest and turns its raw status string into a status value; hasWon
 * relies on getStatus_2 for that.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

class KmmContestParticipationModel {

        var guid: Long = 0
        var userId = ""
        var contest: KmmContestModel? = null
        var registeredDate: String? = null
        var status = ""
        var acceptanceDeadline: String? = null
        var prizeAccepted: String? = null
        var participations: Int = 0
        var contactPhone: String =""
        var prize: KmmContestPrizeModel? = null
        var externalContestId: Long = 0

        fun hasWon(): Boolean {
                // Won means PENDING or ACCEPTED; a null status, from empty or unknown text, counts
                // as not won.
                return getStatus_2() == KmmContestsParticipationStatusEnum.PENDING || getStatus_2() == KmmContestsParticipationStatusEnum.ACCEPTED
        }

        /**
         * Empty status skips the lookup and returns null.
         */
        fun getStatus_2(): KmmContestsParticipationStatusEnum? = if (status.isEmpty()) {
                null
        } else {
                KmmContestsParticipationStatusEnum.getEnum(status)
        }

}

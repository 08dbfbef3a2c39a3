/*
 * Mutable participation record that keeps its status as a raw string and turns it into an enum on
 * each read through getStatus.
 */
package gr.valdato.kmmsharedmodule.communication.domain

class KmmContestParticipationModel {
    var guid: Long = 0
    var userId: String = ""
    var contest: KmmContestModel? = null
    /**
     * Private so callers go through setStatus and getStatus.
     */
    private var status: String = ""
    var externalContestId: Long = 0
    var participations: Int = 0
    var prizeAccepted: String? = null
    var registeredDate: String? = null
    var acceptanceDeadline: String? = null
    var prize: KmmContestPrizeModel? = null
    var contactPhone: String = ""

    fun getStatus(): KmmContestsParticipationStatusEnum? {
        // An empty status gives null, and so does any unknown text: "WON" reaches getEnum and
        // comes back null.
        return if (status.isEmpty()) null else KmmContestsParticipationStatusEnum.getEnum(status)
    }

    /**
     * @return true if status is PENDING or ACCEPTED
     */
    fun hasWon(): Boolean {
        // Parses status twice per call; a null or unknown status yields false.
        return getStatus() == KmmContestsParticipationStatusEnum.PENDING ||
            getStatus() == KmmContestsParticipationStatusEnum.ACCEPTED
    }

    fun setStatus(status: String) {
        this.status = status
    }
}

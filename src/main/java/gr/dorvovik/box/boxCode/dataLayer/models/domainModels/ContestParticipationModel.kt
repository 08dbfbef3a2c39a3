/*
 * Holds one user's contest entry with its prize, dates and status text. statusEnum parses that
 * text on every read, and hasWon builds on it, so status must be empty or an exact enum name.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import java.util.Date

class ContestParticipationModel {
    var externalContestId: Long = 0
    var guid: Long = 0
    var userId: String = ""
    var contest: KmmContestModel? = null
    var prize: ContestPrizeModel? = null
    var registeredDate: Date? = null
    var acceptanceDeadline: Date? = null
    var prizeAccepted: Date? = null
    var contactPhone: String = ""
    var status: String = ""
    var participations: Int = 0

    val statusEnum: ContestsParticipationStatusEnum?
    get() {
        return when {
            status.isEmpty() -> {
                null
            }
            else -> {
                // An unknown non-empty status makes valueOf throw IllegalArgumentException, unlike
                // the null fallback in ContestPrizeModel.typeEnum.
                ContestsParticipationStatusEnum.valueOf(status)
            }
        }
    }

    /**
     * Only PENDING and ACCEPTED count as a win; an empty status gives false.
     */
    fun hasWon(): Boolean {
        return statusEnum == ContestsParticipationStatusEnum.PENDING ||
                statusEnum == ContestsParticipationStatusEnum.ACCEPTED
    }
}

package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * One participation of the user in a contest. Every field defaults to null, so a response missing
 * any key still decodes.
 */
@Serializable
data class ApiContestParticipationModel(
    val externalContestId: Long? = null,
    val userId: String? = null,
    val guid: Long? = null,
    val contactPhone: String? = null,
    val participations: Int? = null,
    val contest: ApiContestResponse? = null,
    val status: String? = null,
    val statusHistory: ArrayList<ApiStatusHistory>? = null,
    val needsConfirmationTill: String? = null,
    val prize: ApiContestPrizeModel? = null,
)

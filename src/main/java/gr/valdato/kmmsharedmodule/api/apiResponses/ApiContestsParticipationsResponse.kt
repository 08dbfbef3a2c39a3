/*
 * Decodes active-contest participations and turns them into an entity list by mapping each entry
 * to a domain model through ContestMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.mappers.ContestMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel

import kotlinx.serialization.Serializable

@Serializable
data class ApiContestsParticipationsResponse(
    val participantsForActiveContests: ArrayList<ApiContestParticipationModel>? = null
): ApiResponse {
    override fun toEntity(): EntitiesModel<KmmContestParticipationModel> {
        // Entries the mapper turns into null are dropped, and a null list gives null.
        val entities = participantsForActiveContests?.mapNotNull {
            ContestMapper.mapToDomain(it)
        }

        // A null result becomes an empty list rather than null items.
        return EntitiesModel(
            items = ArrayList(entities?.let { ArrayList(it) } ?: ArrayList())
        )
    }
}

/*
 * Decodes the participations payload for active contests and turns it into an entities model of
 * domain participation objects.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.ContestMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiContestsParticipationsResponse(
    val participantsForActiveContests: ArrayList<ApiContestParticipationModel>? = null): ApiResponse() {

    /**
     * Conversion goes through ContestMapper.mapToDomain for each element.
     */
    override fun toEntity(): EntitiesModel<KmmContestParticipationModel> {
        return EntitiesModel(
            items = participantsForActiveContests?.mapNotNull {
                ContestMapper.mapToDomain(it)
            }.orEmpty().toCollection(ArrayList())
        )
    }
}

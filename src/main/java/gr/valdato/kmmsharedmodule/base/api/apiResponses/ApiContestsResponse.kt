/*
 * Holds a deserialized list of contests and converts it into an entities model of domain contests.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.ContestMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiContestsResponse(
    val contests: ArrayList<ApiContestResponse>? = null
) : ApiResponse() {

    override fun toEntity(): EntitiesModel<KmmContestModel> {
        // A null contests list gives an empty items list, and any contest that ContestMapper maps
        // to null is dropped.
        return EntitiesModel(
            items =
            contests?.mapNotNull { ContestMapper.mapToDomain(it) }?.let { ArrayList(it) }
                ?: arrayListOf()
        )
    }

}

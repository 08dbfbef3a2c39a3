/*
 * Deserializes a contests payload and turns it into an EntitiesModel of domain contests, mapping
 * each entry through ContestMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.mappers.ContestMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiContestsResponse(
    @SerialName("contests")
    val contests: ArrayList<ApiContestResponse>? = null
) : ApiResponse {
    override fun toEntity(): EntitiesModel<KmmContestModel> {
        return EntitiesModel(
            contests?.map {
                // Null mapper results are dropped, and a null contests list gives an empty list,
                // never null.
                return@map ContestMapper.mapToDomain(it)
            }?.filterNotNull()?.let { ArrayList(it) } ?: arrayListOf()
        )
    }

}

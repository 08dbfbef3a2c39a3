/*
 * Fetches contests and contest participations through the Koin-provided KmmApiServices. Each
 * method hands its service call to the inherited performApiRequest, typed by API response, second
 * payload type and domain result, then keeps only the result's entity.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsParticipationsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import org.koin.core.component.inject

class ContestRepository : KmmBaseRepository() {

    /**
     * Koin resolves this lazily on first access; inject() is available because KmmBaseRepository
     * is a KoinComponent.
     */
    private val api: KmmApiServices by inject()

    suspend fun getContests(): KmmResult<EntitiesModel<KmmContestModel>> {
        val result = performApiRequest<ApiContestsResponse, ApiEmptyData, EntitiesModel<KmmContestModel>> {
            api.contestService().getContests()
        }
        // Maps the successful value to its entity; mapOnSuccess decides what a failed result
        // yields.
        return result.mapOnSuccess { it.entity }
    }

    suspend fun getParticipations(): KmmResult<EntitiesModel<KmmContestParticipationModel>> {
        val result = performApiRequest<ApiContestsParticipationsResponse, ApiEmptyData, EntitiesModel<KmmContestParticipationModel>> {
            api.contestService().getParticipations()
        }
        return result.mapOnSuccess { it.entity }
    }
}

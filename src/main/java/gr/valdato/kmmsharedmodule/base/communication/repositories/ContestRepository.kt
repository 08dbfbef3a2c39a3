/*
 * Fetches contests and contest participations through the contest service, runs each call inside
 * performApiRequest and returns a KmmResult that holds only the response's entity on success.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import org.koin.core.component.inject

class ContestRepository : KmmBaseRepository() {
    /**
     * inject() is lazy, so the api is resolved from Koin on first use, not when the repository is
     * built.
     */
    private val api: KmmApiServices by inject()

    suspend fun getContests(): KmmResult<EntitiesModel<KmmContestModel>> {
        val entitiesWrapperResultType = performApiRequest {
            api.contestService().getContests()
        }

        // Keeps only the entity field of a successful response.
        return entitiesWrapperResultType.mapOnSuccess {
            it.entity
        }
    }

    suspend fun getParticipations(): KmmResult<EntitiesModel<KmmContestParticipationModel>> {
        val entitiesWrapperResultType = performApiRequest {
            api.contestService().getParticipations()
        }

        // Same unwrapping as getContests, for participations.
        return entitiesWrapperResultType.mapOnSuccess {
            it.entity
        }
    }

}

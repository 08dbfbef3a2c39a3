/*
 * Keeps process-wide lists of contests and the user's contest participations in a companion
 * object, and refreshes participations from Webservices. Each network method reports through a
 * results lambda that takes data, a RepositoryResult, a wrapped transport error and a wrapped
 * server error. A successful response updates the shared participations list before results runs;
 * won-contest results are the exception and are passed through without being stored. The read
 * methods match on externalContestId against the cache. Nothing here adds to contests, so it has
 * to be assigned before getUserParticipations will do anything.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestViewModel
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.hasExpired
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.ConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.helpers.toDateSafe
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestPrizeModel

class ContestsRepository{
    /**
     * Both lists live in the companion, so every ContestsRepository reference and every caller
     * share the same state.
     */
    companion object{

        var contests : ArrayList<KmmContestModel> = ArrayList()
        /**
         * getUserParticipations replaces this whole list, getUserParticipation swaps one entry in,
         * and confirmPrize sets a prize on an entry.
         */
        var participations : ArrayList<KmmContestParticipationModel> = ArrayList()
        /**
         * Both lists are emptied in place, so code that still holds a reference to either list
         * sees it become empty.
         */
        fun clearRepository(){
            contests.clear()
            participations.clear()
        }
        /**
         * Returns true at the first enabled contest that has a cached participation. For example,
         * with enabled ids 5 and 7 and a cached participation only for 7, it returns true on the
         * second pass. With no contests, or no matches, it returns false.
         */
        suspend fun shouldRefreshParticipations() : Boolean{
            val enabledContests = contests.filter {
                it.isEnabled()
            }
            for( c in enabledContests){
                if(getParticipationForContest(c.externalContestId )!= null){
                    return true
                }
            }

            return false
        }

        /**
         * Removes only the first contest with this id; an unknown id changes nothing.
         */
        fun removeContest(externalId : Long) {
            this.contests.find { it.externalContestId == externalId}
                ?.let {
                    contests.remove(it)
                }
        }
        fun confirmPrize(
            externalContestId: Long,
            confirm: Boolean,
            results: (KmmContestPrizeModel?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit
        ) {
            Webservices.confirmPrize(externalContestId, confirm, object : BaseCallback<ConfirmPrizeResponse, Throwable>(){
                // On a transport failure, results gets Error with the throwable in the third slot,
                // and is called before the base onFailure.
                override fun onFailure(error: Throwable) {
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                    super.onFailure(error)
                }

                override fun onResponse(response: ConfirmPrizeResponse?) {
                    super.onResponse(response)
                    // A null response or a server error gives ServerError with the server error in
                    // the fourth slot, and the cache is left untouched.
                    if(response == null || response.error != null){
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error) )
                        return
                    }
                    val participation = participations.find {
                        it.externalContestId == externalContestId
                    }
                    // If no participation for this contest is cached, the prize is still passed to
                    // results but is not stored anywhere.
                    participation?.prize = response?.prize
                    results(response?.prize, RepositoryResult.Remote, null, null)

                }
            })
        }

        /**
         * Each enabled contest is paired with its cached participation, or null if none is cached;
         * showWinningState is never set to anything but false.
         */
        suspend fun getContestsViewModels(): ArrayList<ContestViewModel> {
            val result = contests.filter{
                it.isEnabled()
            }.map{ contest ->
                var showWinningState : Boolean = false
                return@map ContestViewModel(
                    contest, getParticipationForContest(contest.externalContestId), showWinningState
                )
            }
            // By expiration date, with expired contests moved to the end
            val sortedResult = result.sortedBy{
                it.contest.expirationDate.toDateSafe().time
            }.sortedBy {
                // sortedBy is stable, so sorting on hasExpired (false before true) keeps the date
                // order inside each group. For example, unexpired March and January with expired
                // February becomes January, March, February.
                it.contest.hasExpired()
            }
            // Returns a new ArrayList built from the sorted result, not the filtered list itself.
            return ArrayList(sortedResult)
        }

        fun getParticipationForContest(
            externalContestId: Long
        ): KmmContestParticipationModel? {
            // Linear search that returns the first match, or null.
            return participations.find {
                it.externalContestId == externalContestId
            }
        }

        fun getUserParticipation(
            externalContestId: Long,
            contactPhone: String,
            results: (KmmContestParticipationModel?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit
        ) {
            // Fetches the participation for one contest and contactPhone, then replaces that
            // contest's cached entry.
            Webservices.getContestPartcipation(externalContestId, contactPhone, object :
                BaseCallback<GetContestParticipationResponse, Throwable>(){
                override fun onFailure(error: Throwable) {
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                    super.onFailure(error)
                }

                override fun onResponse(response: GetContestParticipationResponse?) {
                    super.onResponse(response)
                    // A response with no participation also counts as ServerError, even when its
                    // error is null, so the fourth slot then wraps a null error.
                    if(response == null || response.error != null || response.participation == null){
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error) )
                        return
                    }
                    response?.participation?.let {
                        // Only the first matching entry is removed before appending, so the
                        // refreshed participation moves to the end of the list.
                        val toRemove = participations.find { participation ->
                            participation.externalContestId == externalContestId
                        }
                        if(toRemove != null){
                            participations.remove( toRemove )
                        }
                        participations.add(it)
                        results(it, RepositoryResult.Remote, null, null)
                    }
                }
            })
        }

        fun getUserParticipations(
            results: (ArrayList<KmmContestParticipationModel>?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit
        ) {

            // While contests is empty, no request is sent and results is never called, so a caller
            // waiting on it hears nothing.
            if(contests.isNotEmpty()){
                Webservices.getContestsPartcipations( object : BaseCallback<GetContestsParticipationsResponse, Throwable>() {
                    override fun onFailure(error: Throwable) {
                        results.invoke(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                        super.onFailure(error)
                    }

                    override fun onResponse(response: GetContestsParticipationsResponse?) {
                        super.onResponse(response)
                        // An empty participations list is reported as ServerError, which wraps a
                        // null error when the server gave none.
                        if(response == null || response.error != null || response.participations.isEmpty()){
                            results.invoke(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error) )
                            return
                        }
                        // This swaps in a new list object rather than filling the old one. Code
                        // still holding the previous list keeps seeing the stale entries. A null,
                        // failed or empty response leaves the cache as it was.
                        participations = response?.participations ?: ArrayList()
                        results.invoke(participations, RepositoryResult.Remote, null, null)
                    }
                })
            }
        }

        /**
         * Won participations are handed to results without touching the cache. Unlike
         * getUserParticipations, an empty list here is reported as Remote.
         */
        fun getWonContestsParticipations(
        results: (ArrayList<KmmContestParticipationModel>?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit
        ) {
            Webservices.getWonContestsPartcipations(object : BaseCallback<GetContestsParticipationsResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    results.invoke(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                    super.onFailure(error)
                }

                override fun onResponse(response: GetContestsParticipationsResponse?) {
                    super.onResponse(response)
                    if(response == null || response.error != null ){
                        results.invoke(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error) )
                        return
                    }
                    results.invoke(response?.participations, RepositoryResult.Remote, null, null)
                }
            })
        }
    }
}

/*
 * A single shared object that only posts a new ContestsParticipationsReceivedEvent on the default
 * EventBus, whatever list, result or errors it receives. The event is built with no arguments, so
 * nothing from the list reaches subscribers through it.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.events.ContestsParticipationsReceivedEvent
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import org.greenrobot.eventbus.EventBus

internal object LoginManagerInitiateSessionOnResponseClosure1x2 : (ArrayList<KmmContestParticipationModel>?, Repository.RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit {

    override fun invoke(
        list: ArrayList<KmmContestParticipationModel>?,
        result: Repository.RepositoryResult,
        error1: ErrorWrapperModel?,
        error2: ErrorWrapperModel?
    ) {
        EventBus.getDefault().post(ContestsParticipationsReceivedEvent())
    }
}

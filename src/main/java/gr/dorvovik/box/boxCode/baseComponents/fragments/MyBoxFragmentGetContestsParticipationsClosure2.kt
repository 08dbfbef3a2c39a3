/*
 * Adapts a four-argument repository callback into one event-bus notification; none of the
 * arguments are read, so the same event is posted on success, failure or null data.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.events.ContestsParticipationsReceivedEvent
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

object MyBoxFragmentGetContestsParticipationsClosure2 :
    (ArrayList<KmmContestParticipationModel>?, Repository.RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit {
    override fun invoke(
        participations: ArrayList<KmmContestParticipationModel>?,
        result: Repository.RepositoryResult,
        errorWrapperModel: ErrorWrapperModel?,
        errorWrapperSingleModel: ErrorWrapperModel?
    ) {
        // The posted event carries no data, so subscribers learn only that a response arrived.
        EventBus.getDefault().post(ContestsParticipationsReceivedEvent())
    }
}

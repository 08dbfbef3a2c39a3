/*
 * Holds contest types: a listener for clicks on a contest UI model, and a holder that pairs a
 * contest with an optional participation and a winning-state flag.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel

class ContestsMyBoxContestsSection {


    interface ContestsSectionListener {
        fun contestClicked(contest: ContestSectionUIModel.Contest)
    }


    class ContestViewModel(
        val contest: KmmContestModel,
        val participation: KmmContestParticipationModel?,
        val showWinningState: Boolean
    )

}

/*
 * Holds the contests section as plain values. mapToContest builds one item from a contest view
 * model: the contest supplies the id, image, date label and expiry, and the participation supplies
 * the win state and the counter.
 */
package gr.dorvovik.box.boxCode.adapters.main.data

import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getDateString
import gr.dorvovik.box.boxCode.helpers.toDateSafe
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import java.util.Date

/**
 * The contests section of the main view: its title and one item per running contest.
 */
data class ContestSectionUIModel(
    val title: String,
    val contests: List<Contest>,
) {
    /**
     * participations is null when the counter is not shown.
     */
    data class Contest(
        val id: String,
        val mobileImage: KmmImageModel?,
        val date: String,
        val expirationDate: Date,
        val hasWon: Boolean,
        val showWinningState: Boolean,
        val participations: Int?,
    )
}

/**
 * One contest item from its view model. The participations counter shows when the user takes part
 * (or always, with hasParticipation, as 0 when there is none); the main view uses the short date
 * label, other screens the long one.
 */
fun mapToContest(contestViewModel: ContestViewModel, hasParticipation: Boolean, isHome: Boolean): ContestSectionUIModel.Contest {
    val contest = contestViewModel.contest
    val participation = contestViewModel.participation
    // Example: with no participation, hasParticipation true gives 0 and false gives null; with 5
    // participations, both give 5. hasWon is false whenever there is no participation.
    return ContestSectionUIModel.Contest(
        id = contest.id,
        mobileImage = contest.mobileImage,
        date = contest.getDateString(largeDescriptions = !isHome),
        expirationDate = contest.expirationDate.toDateSafe(),
        hasWon = participation?.hasWon() == true,
        showWinningState = contestViewModel.showWinningState,
        participations = if (hasParticipation) participation?.participations ?: 0 else participation?.participations,
    )
}

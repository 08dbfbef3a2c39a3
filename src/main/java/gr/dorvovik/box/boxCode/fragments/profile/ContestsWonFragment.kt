/*
 * Lists the user's won contest participations and opens a contest's details when one is tapped.
 * Nothing loads until refresh() is called. It fetches participations from ContestsRepository and
 * shows any error through handleError. Otherwise it rebuilds contestsViewModels and calls initUI
 * to rebuild the list. onViewCreated runs initUI before any data exists, so the recycler view
 * stays hidden until a fetch fills the list. contestsViewModels is shared state: initUI maps it
 * into adapter items, and contestClicked searches it by contest id to find what to pass to the
 * details screen.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.ContestDetailsActivity
import gr.dorvovik.box.boxCode.adapters.listeners.MainViewContestsAdapter
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.main.data.mapToContest
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.databinding.ContestsWonFargmentBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class ContestsWonFragment : BaseBindingFragmentV2<ContestsWonFargmentBinding>(), ContestsMyBoxContestsSection.ContestsSectionListener {

    companion object {
            /**
             * A getter rather than a stored value, so every read builds a new fragment.
             */
            val instance: ContestsWonFragment get() =
            ContestsWonFragment()
    }

    private var adapter: MainViewContestsAdapter? = null
    /**
     * Filled only by getWonContests and cleared before each refill, so repeated refreshes do not
     * duplicate entries.
     */
    private var contestsViewModels: ArrayList<ContestsMyBoxContestsSection.ContestViewModel> =  ArrayList()

    private fun getWonContests() {
        showProgressBar(true)
        ContestsRepository.getWonContestsParticipations{ contests, repositoryResult, uniqueErrorApiModel, apiErrorModel ->

            showProgressBar(false)
            // The unique error is checked before the general API error, so at most one error is
            // shown. The list is touched only when neither is set.
            if(uniqueErrorApiModel != null) {
                handleError(uniqueErrorApiModel, true, onOK = {})
            }
            else if (apiErrorModel != null) {
                handleError(apiErrorModel, true, onOK = {})
            }
            else {

                contestsViewModels.clear()
                // Example: a PENDING participation whose deadline has passed fails the middle test
                // and is dropped. A non-pending one with the same past deadline is kept. Entries
                // with no deadline or no contest are skipped.
                contests?.forEach {  contestParticipationModel ->
                    // Keep participations with a deadline, skipping expired pending ones and rejected ones
                    if (contestParticipationModel?.acceptanceDeadline != null && (!DateUtils.isDateExpired(DateTime(contestParticipationModel.acceptanceDeadline)) || contestParticipationModel.getStatus() != KmmContestsParticipationStatusEnum.PENDING ) && contestParticipationModel.getStatus() != KmmContestsParticipationStatusEnum.REJECTED && contestParticipationModel.getStatus() != KmmContestsParticipationStatusEnum.REJECTED_AUTOMATICALLY) {
                        contestParticipationModel.contest?.let {
                            contestsViewModels.add(
                                ContestsMyBoxContestsSection.ContestViewModel(
                                    contest = it,
                                    participation = contestParticipationModel,
                                    true
                                )
                            )
                        }
                    }
                }
               // Runs only after a successful load. On error the previous list and adapter stay as
               // they were.
               initUI()
            }
        }
    }

    private fun initUI() {
        setHeaderTitle(getStringRes(MR.strings.contests))
        binding?.descriptionText?.text = getStringRes(MR.strings.profile_contests_description)
        // A new adapter and layout manager are built on every call instead of updating the old
        // adapter. When the list is empty only the recycler is hidden, and the description keeps
        // its current visibility.
        if (contestsViewModels.size > 0) {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.descriptionText?.visibility = View.VISIBLE
            val list = contestsViewModels.map {
                return@map mapToContest(it, hasParticipation = true, false)
            }

            adapter = MainViewContestsAdapter(context, list, this, true)
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext())
        } else {
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    override fun contestClicked(contest: ContestSectionUIModel.Contest) {
        // Skips clicks that arrive while the host activity is missing or finishing, since starting
        // an activity needs an attached one.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        // Matches by contest id. If no view model matches, the click does nothing.
        val contestModel = contestsViewModels.firstOrNull { contest.id == it.contest.id }
        contestModel?.let {
            // Posted sticky so ContestDetailsActivity can still receive it after it starts and
            // registers. A plain post reaches only subscribers registered at that moment.
            EventBus.getDefault().postSticky(contestModel)
            val intent = Intent(getActivity(), ContestDetailsActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUIColorsFromRAD()
        initUI()

        // Replaces the description that initUI just set. A later successful load sets it back to
        // the profile description.
        binding?.descriptionText?.text = getStringRes(MR.strings.view_competitions)
    }

    fun refresh() {
        getWonContests()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(
            neutralScheme.basicBackground.intColor
        )
        binding?.descriptionText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ContestsWonFargmentBinding {
        return ContestsWonFargmentBinding.inflate(inflater, container, false)
    }
}

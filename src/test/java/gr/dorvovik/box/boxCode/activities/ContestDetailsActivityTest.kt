package gr.dorvovik.box.boxCode.activities

import android.view.View
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestViewModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.fragments.contests.ContestDetailsFragment
import gr.dorvovik.box.boxCode.fragments.contests.ContestRegistrationBottomSheet
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum
import gr.valdato.kmmsharedmodule.communication.repositories.ContestRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A contest's details page registers the user with the contact phone once the terms are accepted. */
@RunWith(RobolectricTestRunner::class)
class ContestDetailsActivityTest {

    companion object {
        /**
         * Runs once before any test. backend() reuses the address in box.baseUrl when a server is
         * already running in this JVM.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    @Test
    fun theUserRegistersForAContestAfterAcceptingTheTerms() {
        SignedInSession.signIn()
        // The cast throws when the repository answers with anything but Success, so a failed fetch
        // stops the test at this line.
        val contests = runBlocking { KoinJavaComponent.get<ContestRepository>(ContestRepository::class.java).getContests() } as KmmResult.Success
        // Posted before the activity is built, so the sticky event is already waiting when the
        // screen sets up.
        EventBus.getDefault().postSticky(ContestViewModel(contests.data.items.first(), null, true))
        val activity = Robolectric.buildActivity(ContestDetailsActivity::class.java).setup().get()
        val details = activity.supportFragmentManager.fragments.filterIsInstance<ContestDetailsFragment>().first()
        activity.findViewById<View>(R.id.footerButton1)!!.performClick()
        // isResumed ensures the sheet's dialog exists before its views are looked up. waitUntil
        // idles the main looper every 20 ms for up to 15 seconds.
        SignedInSession.waitUntil { details.childFragmentManager.fragments.any { it is ContestRegistrationBottomSheet && it.isResumed } }
        val sheet = details.childFragmentManager.fragments.filterIsInstance<ContestRegistrationBottomSheet>().first()
        val register = sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_v2_cta)!!
        // the contact phone comes from the profile, but the terms are not yet accepted
        assertFalse(register.isEnabled)
        sheet.dialog!!.findViewById<View>(R.id.terms_check_box)!!.performClick()
        // The click only counts because the checkbox click above enabled the button.
        register.performClick()
        // The registration reply arrives on another thread, so the looper is idled until the
        // fragment has stored it.
        SignedInSession.waitUntil { details.participation != null }
        assertEquals(1, details.participation?.participations)
        // home reads the user's participations back: the registration with its status
        ContestsRepository.contests = ArrayList(contests.data.items)
        var read: List<KmmContestParticipationModel>? = null
        // Only the first of the callback's four arguments, the list, is kept.
        ContestsRepository.getUserParticipations { list, _, _, _ -> read = list }
        SignedInSession.waitFor { read != null }
        // first throws when no participation matches the registered contest's external id, which
        // fails the test.
        val registration = read!!.first { it.externalContestId == details.participation?.externalContestId }
        assertEquals(KmmContestsParticipationStatusEnum.REGISTERED, registration.getStatus())
    }

    @Test
    fun aUserWithNoParticipationsGetsOneAnswerOnly() {
        // This seeded user is the one whose participations call ends in an error.
        SignedInSession.signIn("nikos@example.com", "Secret123")
        val contests = runBlocking { KoinJavaComponent.get<ContestRepository>(ContestRepository::class.java).getContests() } as KmmResult.Success
        ContestsRepository.contests = ArrayList(contests.data.items)
        val answers = ArrayList<RepositoryResult>()
        // The callback collects every result, so a second answer would show up in the list.
        ContestsRepository.getUserParticipations { _, result, _, _ -> answers.add(result) }
        SignedInSession.waitFor { answers.isNotEmpty() }
        // no successful answer follows the error one
        assertEquals(listOf(RepositoryResult.ServerError), answers)
    }
}

/*
 * Renders the detail screen for one contest, and the same screen shows the viewer's participation
 * in that contest: joining, order prompt, pending prize, accepted prize, expired, or rejected.
 * State lives in three mutable fields set by newInstance. initUI rebuilds every section from them,
 * so each flow that changes the participation assigns the new value first and then calls initUI
 * again: registration, prize confirmation and the participations event. Actions go out to
 * ContestsRepository, LoginManager and DeepLinkManager, and results come back through callbacks
 * that hide the progress bar before updating the view.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowCompat

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getColor
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.hasExpired
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getDateString
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.events.ContestsParticipationsReceivedEvent
import gr.dorvovik.box.boxCode.helpers.toDateSafe
import gr.dorvovik.box.boxCode.helpers.toDate
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.TextUtilities
import gr.dorvovik.box.databinding.ContestsPromoDetailsFragmentBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestPrizeEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.lang.ref.WeakReference
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Fragment for one contest that also implements ContestsRegistrationBottomsheetInterface, so the
 * registration bottom sheet can hand the entered phone number back through registerClicked.
 */
class ContestDetailsFragment :
        BaseBindingFragmentV2<ContestsPromoDetailsFragmentBinding>(
                true,
                true,
                true
        ), ContestsRegistrationBottomsheetInterface {

    /**
     * Required: onViewCreated leaves the screen when this is still null. Several methods also
     * dereference it with !!.
     */
    var contest: KmmContestModel? = null
    /**
     * A null value means the user has no participation in this contest yet. That choice picks the
     * "want to participate" button and hides the participations counter.
     */
    var participation: KmmContestParticipationModel? = null
    /**
     * When false, a won participation is shown like an ordinary one. The congratulations title,
     * the won descriptions and the accept/reject buttons are all skipped.
     */
    var showWinningState = true

    /**
     * Inflates with attachToParent false, as fragments must, because the fragment machinery
     * attaches the returned root itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ContestsPromoDetailsFragmentBinding = ContestsPromoDetailsFragmentBinding.inflate(inflater, container, false)

    /**
     * Runs the setup steps only after super.onViewCreated, so the binding and base navigation
     * header already exist when they are touched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment created without newInstance, or with its contest cleared, has nothing to show
        // and is popped instead of rendering.
        if (contest == null) {
            onBackPressed()
        } else {
            // Window and header styling come before initUI, so the contest colours apply to the
            // status bar and navigation header as well as to the content.
            updateStatusBarColour()
            setupNavigationHeader()
            initTimer()
            initUI()
        }
    }

    /**
     * Makes the status bar transparent with white icons. When the contest has a background colour,
     * it also passes that colour to the edge-to-edge inset adjustment so the system bars blend
     * with the screen.
     */
    private fun updateStatusBarColour() {
        val act = activity as? BaseActivity
        act?.makeTransparentStatusBarWithWhiteIcons()

        activity?.let {
            it.window?.let { window ->
                contest?.backgroundColour?.let { hex ->
                    val bgColor = hex.getColor()

                    (activity as? BaseActivity)?.adjustEdgeToEdgeInsets(
                        true,
                        bgColor
                    )
                }

                // Setting both appearance flags to false asks for light system bar icons, which
                // stay readable on the contest's background colour.
                WindowCompat.getInsetsController(window, window.decorView).apply {
                    isAppearanceLightStatusBars = false
                    isAppearanceLightNavigationBars = false
                }
            }
        }
    }

    /**
     * Colours the shared navigation header from the contest and picks its title. Missing colours
     * leave the base header styling unchanged.
     */
    private fun setupNavigationHeader() {
        contest?.backgroundColour?.let {
            val bgColor = it.getColor()
            updateBaseNavBarBackgroundColor(bgColor)
        }

        contest?.textColour?.let {
            val txtColor = it.getColor()
            setNavigationHeaderTitleColor(txtColor)
            setLeftButtonColor(txtColor)
        }

        setRightNavigationButtonVisibility(false)

        // Both conditions must hold for the congratulations title. A won participation opened with
        // showWinningState false still shows the contest title.
        if (participation?.hasWon() == true && showWinningState) {
            setHeaderTitle(getStringRes(MR.strings.congratulations))
        } else {
            contest?.title?.let { setHeaderTitle(it) }
        }
    }

    /**
     * Starts a countdown only for contests that have not yet expired.
     */
    private fun initTimer() {
        contest?.let {
            // Remaining time in milliseconds. Example: an expiration one hour ahead gives
            // 3,600,000, and one already passed gives a negative value.
            val diffInMs = it.expirationDate.toDateSafe().time - Date().time

            // Zero or negative means expired, so no timer object is created at all.
            if (diffInMs > 0) {
                val countDownTimer = ContestDetailsFragmentInitTimerTimerClosure1x1(diffInMs, this@ContestDetailsFragment)
                countDownTimer.start()
            }
        }
    }

    /**
     * Rebuilds the whole content area from contest, participation and showWinningState. It is
     * internal and is called again after registration, prize confirmation and each participations
     * event, so every step sets both the shown and the hidden state it needs.
     */
    internal fun initUI() {
        try {
            contest?.let { promo ->
                promo.detailsImageMobile?.let {
                    ImageUtilities.loadImage(
                            it,
                            binding?.promoImageView
                    )
                }
            }

            // Order matters: setUpDescription runs after setUpLabels and may hide views that the
            // labels step showed. The rejected check runs last so its state overrides everything
            // set above it.
            setTextColour()
            setBGColour()
            setUpLabels()
            setUpDescription()
            setUpTermsLink()
            initLayoutShadow(binding?.scrollView)
            setUpCTAButton()

            // A participation rejected either way ends on the same cancelled state, whatever the
            // CTA and description steps chose before.
            if (participation?.getStatus() == KmmContestsParticipationStatusEnum.REJECTED ||
                    participation?.getStatus() == KmmContestsParticipationStatusEnum.REJECTED_AUTOMATICALLY) {
                showPrizeRejectedState()
            }
        } catch (e: Exception) {
            // Any exception, for example a !! on a null contest inside setUpCTAButton, is only
            // logged. The setup steps after the failing one are then skipped.
            Timber.e(e)
        }
    }

    /**
     * Paints the binding root with the contest background colour when one is set.
     */
    private fun setBGColour() {
        contest?.backgroundColour?.let {
            val bgColor = it.getColor()

            binding?.root?.let { root -> root.setBackgroundColor(bgColor) }
        }
    }

    /**
     * Applies the contest text colour to the label texts and tints the clock and person icons to
     * match.
     */
    private fun setTextColour() {
        contest?.textColour?.let {
            val txtColor = it.getColor()
            binding?.expirationText?.setTextColor(txtColor)
            binding?.participationsText?.setTextColor(txtColor)
            binding?.confirmGiftText?.setTextColor(txtColor)
            binding?.clockIc?.setColorFilter(txtColor)
            binding?.personIc?.setColorFilter(txtColor)
        }
    }

    // ? CTA BUTTON
    private fun setUpCTAButton() {
        // WANT TO PARTICIPATE DISPLAYED
        if (participation == null && !contest!!.hasExpired()) {
            // Reached only with no participation and a contest still running. It shows a single
            // button and hides the second one left over from a previous pass.
            binding?.let { b ->
                b.footerButton1.visibility = View.VISIBLE
                b.footerButton2.visibility = View.GONE
                b.footerButton1.setText(getStringRes(MR.strings.want_to_participate))
                b.footerButton1.setOnClickListener(
                        ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure(
                                b.footerButton1,
                                600,
                                this@ContestDetailsFragment
                        )
                )
            }
        }

        // ACCEPT DECLINE WHERE ACCEPT DISPLAYED FIRST PRIMARY
        else if (participation?.getStatus() == KmmContestsParticipationStatusEnum.PENDING && showWinningState) {
            // A pending prize in winning mode shows accept as the primary button. The else-if
            // chain means this branch wins even when the contest has expired.
            binding?.let { b ->
                b.footerButton1.visibility = View.VISIBLE
                b.footerButton1.setText(getStringRes(MR.strings.accept_gift))
                b.footerButton1.setOnClickListener(
                        ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure2(
                                b.footerButton1,
                                600,
                                this@ContestDetailsFragment
                        )
                )
            }

            // reject primary > show tertiary button
            binding?.let { b ->
                b.footerButton2.setTransparentButtonBackground()
                b.footerButton2.visibility = View.VISIBLE
                b.footerButton2.setText(getStringRes(MR.strings.contest_reject_gift))
                b.footerButton2.setOnClickListener(
                        ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure3(
                                b.footerButton2,
                                600,
                                this@ContestDetailsFragment
                        )
                )
            }
        }

        // ORDER NOW DISPLAYED
        else if ((participation?.participations ?: 0) >= 0 && !contest!!.hasExpired()) {
            // With participation null the count falls back to 0, which passes >= 0. But null
            // participation on a running contest was already caught by the first branch, so this
            // branch in practice needs an existing participation, a count of at least 0, and a
            // contest that has not expired.
            binding?.let { b ->
                b.footerButton1.visibility = View.VISIBLE
                b.footerButton2.visibility = View.GONE
                b.footerButton1.setText(getStringRes(MR.strings.order_now))
                b.footerButton1.setOnClickListener(
                        ContestDetailsFragmentSetUpCTAButtonInlinedSetOnSingleClickListenerDefaultClosure4(
                                b.footerButton1,
                                600,
                                this@ContestDetailsFragment
                        )
                )
            }
        }

        // SHOW NO CTA BUTTON
        else {
            // Remaining cases, such as an expired contest without a pending prize in winning mode,
            // get no buttons.
            binding?.let { b -> b.footerButton1.visibility = View.GONE }
            binding?.let { b -> b.footerButton2.visibility = View.GONE }
        }
    }

    /**
     * Fills the description area according to one of three states: won (in winning mode), expired,
     * or default.
     */
    private fun setUpDescription() {
        // HIDE DESCRIPTION EXTRAS
        binding?.registrationDateText?.visibility = View.GONE
        binding?.coupon?.visibility = View.GONE

        // REGISTRATION DATE
        participation?.let { participation ->
            participation.registeredDate?.let {
                binding?.let { b -> b.registrationDateText.visibility = View.VISIBLE }
                binding?.let { b ->
                    b.registrationDateText.text = getStringRes(
                            MR.strings.registration_date,
                            DateUtils.getContestsDateString(it.toDateSafe().time)
                    )
                }
            }
        }

        // Winning mode hides the dates, counter, terms link and the accept-by text. The branches
        // below show again only what the prize status needs.
        if (participation?.hasWon() == true && showWinningState) {
            binding?.let { b -> b.registrationDateText.visibility = View.GONE }
            binding?.let { b -> b.termsLink.visibility = View.GONE }
            binding?.let { b -> b.participationsContainer.visibility = View.GONE }
            binding?.let { b -> b.expirationDateContainer.visibility = View.GONE }
            binding?.let { b -> b.confirmGiftText.visibility = View.GONE }

            // Accepted prizes show the prize's own won image and description, which replace the
            // contest image that initUI loaded earlier.
            if (participation?.getStatus() == KmmContestsParticipationStatusEnum.ACCEPTED) {
                participation?.prize?.let {
                    it.wonMobileImage?.let { img ->
                        ImageUtilities.loadImage(
                                img,
                                binding?.promoImageView
                        )
                    }
                }

                participation?.prize?.let {
                    it.wonDescription?.let { desc ->
                        binding?.contestDescription?.text = TextUtilities.getAttributedDescription(
                                desc
                        )
                    }
                }

                // Only digital prizes show the coupon. It gets the coupon text, the acceptance
                // date and the coupon expiration, each converted to dates.
                if (participation?.prize?.getType() == KmmContestPrizeEnum.DIGITAL) {
                    participation?.prize?.let {
                        it.coupon?.let { coupon ->
                            binding?.coupon?.visibility = View.VISIBLE
                            binding?.coupon?.update(
                                    coupon,
                                    participation?.prizeAccepted?.toDate(),
                                    participation?.prize?.couponExpiration?.toDate()
                            )
                        }
                    }
                }
            } else {
                // Any other status in winning mode, for example pending, shows the contest's won
                // description. When the participation has an acceptance deadline, it also shows
                // the accept-by date text.
                contest?.let {
                    it.wonDescription?.let { desc ->
                        binding?.contestDescription?.text = TextUtilities.getAttributedDescription(
                                desc
                        )
                    }
                }

                participation?.let {
                    it.acceptanceDeadline?.let { date ->
                        binding?.confirmGiftText?.visibility = View.VISIBLE
                        binding?.confirmGiftText?.text = getStringRes(
                                MR.strings.accept_gift_by,
                                DateUtils.getContestsAcceptanceDateString(date.toDateSafe().time)
                        )
                    }
                }
            }
        }

        // PROMO EXPIRED
        else if (contest!!.hasExpired()) {
            // An expired contest (not in winning mode) hides the terms link and swaps in the
            // expired description.
            binding?.let { b -> b.termsLink.visibility = View.GONE }

            contest?.let {
                it.expiredContestDescription?.let { desc ->
                    binding?.contestDescription?.text = TextUtilities.getAttributedDescription(
                            desc
                    )
                }
            }
        }

        // DEFAULT DESCRIPTION
        else {
            contest?.let {
                it.description?.let { desc ->
                    binding?.contestDescription?.text = TextUtilities.getAttributedDescription(
                            desc
                    )
                }
            }
        }
    }

    // LABELS
    internal fun setUpLabels() {
        // EXPIRATION DATE
        if (participation?.hasWon() == true && showWinningState) {
            // The expiration label is hidden in winning mode. The line after this if/else sets its
            // text in both cases, so the text is always up to date, but the visibility decided
            // here still holds.
            binding?.let { b -> b.expirationText.visibility = View.GONE }
        } else {
            binding?.let { b -> b.expirationText.visibility = View.VISIBLE }

            binding?.let { binding ->
                binding.expirationText.text = contest?.let { it.getDateString(true) }
            }
        }

        // RE-UPDATE DATE LABEL
        binding?.expirationText?.text = contest?.let { it.getDateString(true) }

        // PARTICIPATIONS
        if (participation == null || participation?.hasWon() == true) {
            // Unlike most checks, a won participation hides the counter even when showWinningState
            // is false.
            binding?.let { b -> b.participationsContainer.visibility = View.GONE }
        } else {
            binding?.let { b -> b.participationsContainer.visibility = View.VISIBLE }

            // Singular only for exactly 1. Example: 1 gives the singular term, while 0 and 3 both
            // use the plural term, passed with the count into the generic format string.
            val termString = if (participation?.participations == 1) {
                getStringRes(MR.strings.entry)
            } else {
                getStringRes(MR.strings.entries)
            }

            // Elvis fallback for null participations. This point is only reached with a non-null
            // participation, so the fallback covers a null count.
            val participationsCount = participation?.participations ?: 0

            binding?.participationsText?.text = getStringRes(
                    MR.strings.generic_format,
                    participationsCount.toString(),
                    termString
            )
        }
    }

    /**
     * Sets the terms link text and click listener. Its colour comes from the neutral scheme rather
     * than the contest text colour, so it does not follow setTextColour.
     */
    private fun setUpTermsLink() {
        binding?.termsLink?.text = getStringRes(MR.strings.contest_terms)
        binding?.termsLink?.setTextColor(neutralScheme.basicTextDominant.intColor)

        binding?.let { b ->
            b.termsLink.setOnClickListener(
                    ContestDetailsFragmentSetUpTermsLinkInlinedSetOnSingleClickListenerDefaultClosure(
                            b.termsLink,
                            600,
                            this@ContestDetailsFragment
                    )
            )
        }
    }

    /**
     * Shared handler for the primary CTA. No participation, a negative count or an expired contest
     * leads to registration. Anything else leads to the shops screen. This matches
     * setUpCTAButton's first and third branches.
     */
    internal fun ctaClicked() {
        // open dialog to collect user's info
        if (participation == null || (participation?.participations ?: 0) < 0 ||
                contest!!.hasExpired()
        ) {
            // Registration needs a logged-in user. Guests first see the login prompt instead of
            // the bottom sheet.
            if (UserSingleton.sharedInstance.userHasLoggedId()) {
                showAcceptBottomSheet()
            } else {
                showLoginPrompt()
            }
        } else {
            val handler = ContestDetailsFragmentCtaClickedClosure

            // Hands a fixed in-app deep link to DeepLinkManager together with the handler object.
            val deepLink = "foodbox://app/shops"
            DeepLinkManager.sharedInstance.parseDeepLink(deepLink, handler)
        }
    }

    // USER ACCEPTANCE BOTTOMSHEET
    private fun showAcceptBottomSheet() {
        // Does nothing when contest is null.
        contest?.let {
            // This fragment goes in as the ContestsRegistrationBottomsheetInterface listener, so
            // the submitted phone arrives in registerClicked.
            val frag = ContestRegistrationBottomSheet.newInstance(it, this@ContestDetailsFragment)
            frag.baseFragment = this@ContestDetailsFragment
            // Shown on childFragmentManager, which ties the sheet to this fragment's lifecycle.
            frag.showDialog(childFragmentManager)
        }
    }

    private fun showLoginPrompt() {
        // Only the OK action starts login and turns on the progress bar. onActivityResult turns
        // the bar off again for the login result codes it handles.
        displayAlert(
                title = getStringRes(MR.strings.register_login),
                message = getStringRes(MR.strings.login_to_enter_contest),
                onOK = {
                    showProgressBar(true)
                    LoginManager.sharedInstance.startLogin(
                            true,
                            ContestDetailsFragmentShowLoginPromptClosure1x1(this@ContestDetailsFragment),
                            WeakReference(activity as? BaseActivity),
                            userRepository = userRepository
                    )
                },
                okButtonString = getStringRes(MR.strings.login_register),
                closeButtonString = getStringRes(MR.strings.contests_login_prompt_no),
                onClose = ContestDetailsFragmentShowLoginPromptClosure2
        )
    }

    // FROM LISTENER: ContestsRegistrationBottomsheetInterface
    override fun registerClicked(phone: String) {
        // The progress bar goes on before the id check. The callback turns it off again on every
        // outcome.
        showProgressBar(true)
        // No request is sent when the contest has no external id.
        if (phone != null && contest?.externalContestId != null) {
            ContestsRepository.getUserParticipation(
                    contest?.externalContestId ?: 0L,
                    phone
            ) { model, _, firstError, secondError ->
                showProgressBar(false)
                // Errors are checked in order: firstError is shown when present, then secondError.
                // Only when both are null does the success path run.
                if (firstError != null) {
                    handleError(
                            error = firstError,
                            displayAlert = true,
                            onOK = ContestDetailsFragmentRegisterClickedClosure1x1
                    )
                } else if (secondError != null) {
                    handleError(
                            error = secondError,
                            displayAlert = true,
                            onOK = ContestDetailsFragmentRegisterClickedClosure1x2
                    )
                }

                // ? ON SUCCESS
                else {
                    // Success path: participation is replaced before initUI runs, so the rebuilt
                    // screen reflects the new registration.
                    showSuccessDialog()
                    participation = model
                    initUI()

                    // notify other subscribers of changes
                    EventBus
                            .getDefault()
                            .postSticky(ContestsParticipationsReceivedEvent())
                }
            }
        }
    }

    private fun showSuccessDialog() {
        // Configured title and message win. Each falls back to a bundled string when the
        // configuration, its contest section or the string is null.
        val title =
                Singleton.sharedInstance.configuration?.contest?.successfulRegistrationTitle?.string
                        ?: getStringRes(MR.strings.contests_registered_title)
        val msg =
                Singleton.sharedInstance.configuration?.contest?.successfulRegistrationMessage?.string
                        ?: getStringRes(MR.strings.entered_contest)

        displayAlert(
                title = title,
                message = msg,
                okButtonString = getStringRes(MR.strings.contests_registered_yes),
                onOK = ContestDetailsFragmentShowSuccessDialogClosure
        )
    }

    // ? PRIMARY ACTION
    internal fun confirmGift(confirm: Boolean) {
        // Accepts (true) or declines (false) the won prize. Does nothing but show the progress bar
        // when contest is null.
        showProgressBar(true)

        contest?.let { promo ->
            ContestsRepository.confirmPrize(
                    promo.externalContestId,
                    confirm
            ) { result, _, firstError, secondError ->
                showProgressBar(false)

                // Same error order as registerClicked: firstError, then secondError, and only then
                // success.
                if (firstError != null) {
                    handleError(
                            error = firstError,
                            displayAlert = true,
                            onOK = ContestDetailsFragmentConfirmGiftClosure1x1x1
                    )
                } else if (secondError != null) {
                    handleError(
                            error = secondError,
                            displayAlert = true,
                            onOK = ContestDetailsFragmentConfirmGiftClosure1x1x2
                    )
                }

                // ? ON SUCCESS
                else {
                    // confirm REJECTED
                    if (!confirm) {
                        // Decline updates the status locally and removes the contest from the
                        // repository by its id, with 0 when the id is missing. It then shows the
                        // cancelled state directly instead of calling initUI.
                        participation?.setStatus(KmmContestsParticipationStatusEnum.REJECTED.nameText)

                        ContestsRepository.removeContest(
                                contest?.externalContestId ?: 0L
                        )

                        showPrizeRejectedState()
                    }

                    // confirm ACCEPT
                    else {
                        // Accept changes state only when the server returns a prize. The ACCEPTED
                        // status and the attached prize then drive setUpDescription's accepted
                        // branch on the next initUI.
                        result?.let { winningPrize ->
                            participation?.setStatus(KmmContestsParticipationStatusEnum.ACCEPTED.nameText)

                            participation?.prize = winningPrize
                            initUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * Terminal state for a rejected prize: hides dates, counters, terms and both buttons, then
     * replaces the description with the cancellation text. initUI calls it last, so it overrides
     * earlier steps.
     */
    private fun showPrizeRejectedState() {
        binding?.registrationDateText?.visibility = View.GONE
        binding?.expirationText?.visibility = View.GONE
        binding?.termsLink?.visibility = View.GONE
        binding?.participationsContainer?.visibility = View.GONE
        binding?.expirationDateContainer?.visibility = View.GONE
        binding?.registrationDateContainer?.visibility = View.GONE
        binding?.confirmGiftText?.visibility = View.GONE
        binding?.footerButton1?.visibility = View.GONE
        binding?.footerButton2?.visibility = View.GONE
        setRightNavigationButtonVisibility(false)

        contest?.let {
            // The description keeps the contest text colour when one exists.
            it.textColour?.let { txtColor ->
                val color = txtColor.getColor()
                binding?.contestDescription?.setTextColor(color)
            }
        }

        binding?.contestDescription?.text = getStringRes(MR.strings.gift_collection_cancelled)
    }

    /**
     * Asks for confirmation before declining. Only OK calls confirmGift(false); cancel just closes
     * the dialog.
     */
    internal fun showRejectGiftDialog() {
        val title = getStringRes(MR.strings.contest_reject_gift_dialog_title)
        val message = getStringRes(MR.strings.confirm_decline_gift)
        val positiveAction = getStringRes(MR.strings.im_sure)
        val negativeAction = getStringRes(MR.strings.cancel)

        // No onClose handler is passed, so closing leaves the screen unchanged.
        displayAlert(
                title = title,
                message = message,
                okButtonString = positiveAction,
                onOK = {
                    confirmGift(false)
                },
                closeButtonString = negativeAction
        )
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // login flow result
        if (requestCode == 211) {
            when (resultCode) {
                // Both normal outcomes only hide the progress bar that the login prompt turned on.
                // The screen itself is not rebuilt here.
                Activity.RESULT_OK, Activity.RESULT_CANCELED -> {
                    showProgressBar(false)
                }

                // session no longer valid
                1101 -> {
                    // Logs out, then restarts from the splash screen with the UserDidLogout flag
                    // and finishes the current activity.
                    LoginManager
                            .sharedInstance
                            .logout(
                                    activityRef = WeakReference(activity as BaseActivity)
                            ) {
                                // The logout callback can arrive after the fragment has left its
                                // activity. In that case it does nothing.
                                if (activity != null) {
                                    showProgressBar(false)

                                    val logoutIntent = Intent(activity, SplashScreenActivity::class.java)

                                    logoutIntent.putExtra(
                                            "UserDidLogout",
                                            true
                                    )

                                    startActivity(logoutIntent)

                                    activity?.finish()
                                }
                            }
                }
            }
        }

        // Always forwards to super, for every request code, including ones this method did not
        // handle.
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
    }

    /**
     * Reloads this contest's participation from ContestsRepository (id 0 when contest is null) and
     * rebuilds the UI, so a ContestsParticipationsReceivedEvent posted by registerClicked or
     * elsewhere refreshes this screen.
     */
    @Subscribe
    fun onContestsReceived(event: ContestsParticipationsReceivedEvent) {
        participation = ContestsRepository.getParticipationForContest(contest?.externalContestId ?: 0L)
        initUI()
    }

    companion object {
        /**
         * The way to build this fragment. It sets the three state fields directly on the new
         * instance before it is shown.
         */
        fun newInstance(
                contest: KmmContestModel,
                participation: KmmContestParticipationModel?,
                showWinningState: Boolean
        ): ContestDetailsFragment {
            val frag = ContestDetailsFragment()
            frag.contest = contest
            frag.participation = participation
            frag.showWinningState = showWinningState

            return frag
        }
    }
}

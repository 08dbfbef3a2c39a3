/*
 * Queues modal popups for the main screen and shows them one at a time, highest type priority
 * first. Callers add modals with addModal and start the chain with startShowingModals.
 * showNextModal then picks one, attaches a dismiss hook that calls removeAndShowNextModal, and
 * shows it, so each dismissal pulls in the next modal until the list is empty. The modals list,
 * the limited-popup counter and the chainStarted flag are shared by all methods, and showNextModal
 * and addModal lock the list's monitor. Modals whose type is under the popup limit are counted as
 * they are removed, and they are dropped once the configured limit is reached.
 */
package gr.dorvovik.box.boxCode.models

import android.app.Dialog
import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.boxCode.helpers.isActive
import android.content.Context
import androidx.fragment.app.FragmentActivity
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressBottomSheet
import gr.dorvovik.box.boxCode.fragments.gdpr.GdprConsentBottomSheet
import gr.dorvovik.box.boxCode.fragments.onboarding.OnBoardingPointsDialogFragment
import gr.dorvovik.box.boxCode.fragments.promos.CollectionCampaignsBottomSheet
import gr.dorvovik.box.boxCode.fragments.promos.InformativeModalFragment
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.showSafeDialogWithCallback
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmLegalDocumentEnum
import gr.renvarix.inapprating.sdk.InAppRating
import java.lang.ref.WeakReference
import kotlin.NoWhenBranchMatchedException
import timber.log.Timber

/**
 * Shows the dialog only when a manager is given and isActive reports it active, then runs
 * onSuccess; otherwise neither the dialog nor the callback runs.
 */
fun Dialog.showDialog(manager: FragmentManager?, onSuccess: (()-> Unit)?){
  manager?.takeIf { it.isActive() }?.let { this.show() ; onSuccess?.let { callback -> callback() } }
}

class MainViewModalsPresenter(
    val context: Context,
    val activityRef: WeakReference<FragmentActivity>,
    private val fragmentManager: FragmentManager
) {
    /**
     * Pending modals, at most one per type, because addModal ignores a type that is already
     * queued.
     */
    private val modals: ArrayList<Modal> = ArrayList()
    /**
     * Counts removed modals whose type is under the popup limit; nothing here resets it, so the
     * limit holds for the presenter's whole life.
     */
    private var modalsWithLimitShownCounter: Int = 0
    /**
     * Set by showNextModal when it picks a modal. It is cleared when the list runs empty, when an
     * address is chosen, and by resetChain and checkForLeftOpenedModals.
     */
    private var chainStarted = false

    fun getItems(): ArrayList<Modal> {
        return modals.toArrayList()
    }

    /**
     * Hands the timestamp update and the alert to runOnIOThread; onDismiss is reached only through
     * the maybe-later path, which continues the chain.
     */
    private fun displayLegalDocumentAlert(
        baseActivity: BaseActivity,
        legalDocument: KmmLegalDocumentEnum,
        modalEnum: ModalsEnum?,
        onDismiss: () -> Unit
    ) {
        runOnIOThread(
            MainViewModalsPresenterDisplayLegalDocumentAlertClosure(legalDocument, baseActivity, this, modalEnum, onDismiss)
        )
    }

    /**
     * The alert is not cancelable, so it closes only through OK, which runs onDismiss and, when
     * called from showNextModal, moves on to the next modal.
     */
    internal fun displayMaybeLaterAlert(
        baseActivity: BaseActivity,
        legalDocument: KmmLegalDocumentEnum,
        onDismiss: (() -> Unit)?
    ) {
        baseActivity.displayAlert(
            KmmLegalDocumentEnum.getAlertTitle(legalDocument),
            KmmLegalDocumentEnum.getMaybeLaterText(legalDocument),
            getStringRes(MR.strings.ok_text),
            onOK = MainViewModalsPresenterDisplayMaybeLaterAlertClosure(onDismiss),
            isCancelable = false
        )
    }

    /**
     * Removal comes first so that showNextModal no longer sees this modal and the limit counter
     * already includes it.
     */
    private fun removeAndShowNextModal(modal: Modal) {
        removeModal(modal)
        showNextModal()
    }

    internal fun showDocument(
        legalDocument: KmmLegalDocumentEnum,
        modalEnum: ModalsEnum?
    ) {
        // The when has no else branch, so a new document enum value will not compile until it is
        // mapped to a URL here.
        val documentToOpen =
            when (legalDocument) {
                KmmLegalDocumentEnum.TERMS_AND_CONDITIONS -> Singleton.sharedInstance.termsDocuments
                KmmLegalDocumentEnum.MARKETING_TERMS -> Singleton.sharedInstance.marketingTermsDocuments
                KmmLegalDocumentEnum.PRIVACY_NOTICE -> Singleton.sharedInstance.privacyDocuments
            }

        // Nothing starts when the activity has already been collected.
        activityRef.get()?.startActivity(
            WebViewActivity.getInstance(
                context = context,
                title = KmmLegalDocumentEnum.getTitle(legalDocument),
                url = documentToOpen,
                isPresentedAsSingleFragment = true,
                shouldSendOnBackEvent = true,
                modalsEnum = modalEnum
            )
        )
    }

    /**
     * The monitor is reentrant, so the nested showNextModal calls made through
     * removeAndShowNextModal on the same thread do not deadlock; each skipped modal adds one level
     * of recursion.
     */
    private fun showNextModal() {
        synchronized(modals) {
            try {
                // With the default of 3, once three limited modals have been removed the counter
                // is 3 and 3 >= 3, so every limited modal still queued is dropped unseen. This
                // drop bypasses removeModal, so the counter does not grow further.
                val popupsLimit = Singleton.sharedInstance.configuration?.homePopupsLimit ?: 3
                // Once the home popup limit is reached, limited modals are dropped
                if (modalsWithLimitShownCounter >= popupsLimit) {
                    val removedList = modals.filter { it.isUnderPopUpLimit }
                    val names = removedList.map { it.type?.name }.joinToString()
                    "Removed modals: $names"
                    modals.removeAll(MainViewModalsPresenterShowNextModalClosure1x1x3)
                }

                // An empty list ends the chain, so a later startShowingModals can begin a new one.
                if (modals.isEmpty()) {
                    chainStarted = false
                    return
                }

                // The highest priority wins. On a tie, maxWithOrNull keeps the first one found, so
                // priorities 2, 5, 5 pick the first modal with 5, the one added earlier.
                val modal: Modal? = modals.maxWithOrNull { o1, o2 ->
                    val priority1 = o1.type!!.priority
                    val priority2 = o2.type!!.priority

                    priority1.compareTo(priority2)
                }
                if (modal == null) return

                val modalNames =
                    modals.sortedWith(MainViewModalsPresenterShowNextModalLambdaLambdaInlinedSortedByDescendingClosure9x8x1<Modal>())
                        .map { "${it.type?.name} | ${it.type?.priority}" }
                        .joinToString()
                "Valid Modals: $modalNames"

                // Set before any branch runs, so a startShowingModals call made while a modal is
                // showing does not start a second chain.
                chainStarted = true
                when (modal.type) {
                    // These types show themselves through showCallBack. dismissCallBack is
                    // attached first so the shown content can call it to move on. If showCallBack
                    // is null, the modal is still marked invoked and stays queued.
                    ModalsEnum.UNUSED_COUPON_ALERT,
                    ModalsEnum.ALERT_FOR_SHOP_DEEPLINK,
                    ModalsEnum.MAIN_VIEW_TUTORIAL,
                    ModalsEnum.CONTEST_TUTORIAL,
                    ModalsEnum.AUTO_PROMO_BANNER -> {
                        modal.dismissCallBack = {
                            removeAndShowNextModal(modal)
                        }
                        modal.showCallBack?.let { showCallBack -> showCallBack() }
                        modal.hasBeenInvokedInPresenter = true
                    }

                    // Same wiring, but the modal is marked invoked before showCallBack runs, so
                    // code that reads the flag during the show already sees true.
                    ModalsEnum.LAST_WEEK_POINTS, ModalsEnum.NOTIFICATION_ALERT_MESSAGE -> {
                        modal.dismissCallBack = {
                            removeAndShowNextModal(modal)
                        }
                        modal.hasBeenInvokedInPresenter = true
                        modal.showCallBack?.let { showCallBack -> showCallBack() }
                    }


                    /////////////// DIALOGS /////////////////////
                    ModalsEnum.ADDRESS_BS -> {
                        // A failed cast removes the modal and moves on at once; the ?. calls below
                        // then do nothing.
                        val addressBottomSheet: SelectAddressBottomSheet? =
                            modal.dialog as? SelectAddressBottomSheet

                        if (addressBottomSheet == null)
                            removeAndShowNextModal(modal)

                        addressBottomSheet?.dismissDialogInterface =
                            object : SelectAddressBottomSheet.DismissAddressBSInterface {
                                override fun closeAddressBS(hasUserSelectedAddress: Boolean) {
                                    // Choosing an address removes the modal without removeModal,
                                    // so the limit counter is not bumped, and it ends the chain
                                    // instead of showing the next modal.
                                    if (hasUserSelectedAddress) {
                                        modals.remove(modal)
                                        chainStarted = false
                                    } else {
                                        removeAndShowNextModal(modal)
                                    }
                                }
                            }

                        // hasBeenInvokedInPresenter is set only in the success callback, once the
                        // sheet has been shown.
                        addressBottomSheet?.showDialogWithCallback(
                            fragmentManager,
                            MainViewModalsPresenterShowNextModalClosure1x1x8(modal)
                        )
                    }

                    // Same pattern as the address sheet: each close moves on, and the fixed tag is
                    // passed to showSafeDialogWithCallback.
                    ModalsEnum.CAMPAIGNS -> {
                        val campaignsBS: CollectionCampaignsBottomSheet? =
                            modal.dialog as? CollectionCampaignsBottomSheet
                        if (campaignsBS == null)
                            removeAndShowNextModal(modal)

                        campaignsBS?.dismissDialogInterface =
                            object : DismissDialogInterface {
                                override fun closeDialog() {
                                    removeAndShowNextModal(modal)
                                }
                            }
                        campaignsBS?.showSafeDialogWithCallback(
                            fragmentManager,
                            "CollectionCampaignsBottomSheetV2",
                            MainViewModalsPresenterShowNextModalClosure1x1x10(modal)
                        )
                    }

                    // For these types the dialog field holds the document enum itself, not a view.
                    ModalsEnum.TERMS_AND_CONDITIONS,
                    ModalsEnum.MARKETING_TERMS,
                    ModalsEnum.PRIVACY_NOTICE -> {
                        val legalDocument: KmmLegalDocumentEnum? =
                            modal.dialog as? KmmLegalDocumentEnum

                        // The return lets legalDocument be smart-cast to non-null below.
                        if (legalDocument == null) {
                            removeAndShowNextModal(modal)
                            return
                        }
                        // Without a BaseActivity nothing is shown, and the modal stays queued and
                        // unmarked, which checkForLeftOpenedModals can detect.
                        val baseActivity = activityRef.get() as? BaseActivity
                        baseActivity?.let {
                            displayLegalDocumentAlert(
                                baseActivity,
                                legalDocument,
                                modal.type
                            ) { removeAndShowNextModal(modal) }
                            // The modal is marked as soon as the background step is queued, before
                            // the alert appears.
                            modal.hasBeenInvokedInPresenter = true
                        }
                    }

                    // Same pattern as the campaigns sheet, with its own tag.
                    ModalsEnum.FIRST_TIME_POINTS -> {
                        val referralBS: OnBoardingPointsDialogFragment? =
                            modal.dialog as? OnBoardingPointsDialogFragment

                        if (referralBS == null) removeAndShowNextModal(modal)

                        referralBS?.dismissDialogInterface =
                            object : DismissDialogInterface {
                                override fun closeDialog() {
                                    removeAndShowNextModal(modal)
                                }
                            }
                        referralBS?.showSafeDialogWithCallback(
                            fragmentManager,
                            "ReferralDialogFragment",
                            MainViewModalsPresenterShowNextModalClosure1x1x13(modal)
                        )
                    }

                    // Same pattern again; any close of the consent sheet continues the chain.
                    ModalsEnum.GDPR -> {
                        val gdprBottomSheet: GdprConsentBottomSheet? =
                            modal.dialog as? GdprConsentBottomSheet

                        if (gdprBottomSheet == null) removeAndShowNextModal(modal)

                        gdprBottomSheet?.dismissDialogInterface =
                            object : DismissDialogInterface {
                                override fun closeDialog() {
                                    removeAndShowNextModal(modal)
                                }
                            }
                        gdprBottomSheet?.showSafeDialogWithCallback(
                            fragmentManager,
                            "GdprConsentFragment",
                            MainViewModalsPresenterShowNextModalClosure1x1x15(modal)
                        )
                    }

                    // The listener is set before showing so that any dismissal continues the
                    // chain; showDialog marks the modal invoked only if the manager is active.
                    ModalsEnum.WHATS_NEW -> {
                        val whatsNewModal = modal.dialog as? Dialog
                        if (whatsNewModal == null) removeAndShowNextModal(modal)

                        whatsNewModal?.setOnDismissListener {
                            removeAndShowNextModal(modal)
                        }
                        whatsNewModal?.showDialog(
                            fragmentManager,
                            MainViewModalsPresenterShowNextModalClosure1x1x17(modal)
                        )
                    }

                    ModalsEnum.INFORMATIVE_MODAL -> {
                        val informativeFragment = modal.dialog as? InformativeModalFragment

                        informativeFragment?.dismissDialogInterface =
                            object : DismissDialogInterface {
                                override fun closeDialog() {
                                    removeAndShowNextModal(modal)
                                }
                            }

                        // InformativeModalFragment is a plain class: getDialog() builds the Dialog,
                        // whose dismiss listener continues the chain. Without a fragment or a
                        // context there is no dialog, so the modal is skipped.
                        val informativeDialog = informativeFragment?.getDialog()
                        if (informativeDialog == null) removeAndShowNextModal(modal)

                        informativeDialog?.showDialog(
                            fragmentManager,
                            MainViewModalsPresenterShowNextModalClosure1x1x19(modal)
                        )
                    }

                    // API MODALS
                    ModalsEnum.IN_APP_RATING -> {
                        // The review request is fired and the chain moves on at once, without
                        // waiting for any review UI; without a BaseActivity the request is
                        // skipped.
                        val activity = activityRef.get() as? BaseActivity
                        activity?.let {
                            InAppRating().requestReview(WeakReference(activity))
                        }
                        removeAndShowNextModal(modal)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            } catch (e: Exception) {
                // Any failure, including a type with no branch, is logged and kept from reaching
                // the caller.
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }
    }


    /**
     * Modals with neither a dialog nor a show callback are ignored, since showNextModal would have
     * nothing to display. A later modal of an already queued type is dropped, so the first one
     * added for that type is kept. Adding does not start the chain.
     */
    fun addModal(modal: Modal) {
        if (modal.dialog == null && modal.showCallBack == null) return

        synchronized(modals) {
            try {
                val existingModal = if (modals.isNotEmpty()) {
                    modals.firstOrNull { it.type == modal.type }
                } else null

                if (existingModal == null) {
                    modals.add(modal)
                    modal.type?.name + " added to MainViewModalsPresenter!"
                    return
                }
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }
    }

    /**
     * Returns true only if modals are queued and none has been marked invoked, such as a chain
     * that stopped before showing anything. It then clears chainStarted so that startShowingModals
     * can restart. An empty list returns false.
     */
    fun checkForLeftOpenedModals(): Boolean {
        val hasModalBeenInvoked = modals.any { it.hasBeenInvokedInPresenter }
        val hasMoreModals = modals.any { !it.hasBeenInvokedInPresenter }

        if (!hasModalBeenInvoked && hasMoreModals) {
            chainStarted = false
            return true
        }
        return false
    }

    /**
     * Every modal with the same type is removed, not only this instance, and a limited type bumps
     * the counter once per call even if nothing matched.
     */
    fun removeModal(modal: Modal) {
        if (modal.isUnderPopUpLimit) {
            modalsWithLimitShownCounter++
        }

        modals.removeIf(MainViewModalsPresenterRemoveModalClosure(modal))
    }

    fun resetChain() {
        chainStarted = false
    }

    /**
     * Does nothing while a chain is running; to restart, first clear the flag with resetChain or
     * checkForLeftOpenedModals.
     */
    fun startShowingModals() {
        "chainStarted: $chainStarted"
        if (!chainStarted) {
            showNextModal()
        }
    }

    /**
     * Lets outside code end a modal by its type; a type that is not queued is ignored.
     */
    fun removeAndShowNextModal(modalType: ModalsEnum) {
        val modal = modals.firstOrNull { it.type == modalType }
        if (modal != null) {
            removeAndShowNextModal(modal)
        }
    }
}

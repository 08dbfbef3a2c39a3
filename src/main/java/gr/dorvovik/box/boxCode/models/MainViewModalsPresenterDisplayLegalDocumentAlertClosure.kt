/*
 * Runs as the background step of a legal-document modal, called from the presenter with the
 * document, activity and dismiss action.
 */
package gr.dorvovik.box.boxCode.models

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.TermsUpdateHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmLegalDocumentEnum
import kotlinx.coroutines.CoroutineScope

// Stores the legal document timestamp, then shows the legal document alert on the UI thread
internal class MainViewModalsPresenterDisplayLegalDocumentAlertClosure(private val legalDocument: KmmLegalDocumentEnum, private val baseActivity: BaseActivity, private val presenter: MainViewModalsPresenter, private val modalEnum: ModalsEnum?, private val onDismiss: (()->Unit)?): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp is written before the alert appears, whichever button the user later taps.
        TermsUpdateHelper.updateUserLegalDocumentTimestamp(legalDocument)

        scope.runOnUIThread {
            // onDismiss is not passed to the learn-more closure, so only the maybe-later follow-up
            // alert reaches it and continues the chain.
            baseActivity.displayAlert(title = KmmLegalDocumentEnum.getAlertTitle(legalDocument), message =KmmLegalDocumentEnum.getAlertMessage(), okButtonString = MR.strings.learn_more.getStringRes(), closeButtonString = MR.strings.maybe_later.getStringRes(), onOK = MainViewModalsPresenterDisplayLegalDocumentAlertClosure1x1x1(presenter, legalDocument, modalEnum), onClose = {
                presenter.displayMaybeLaterAlert(baseActivity = baseActivity, legalDocument = legalDocument, onDismiss)
            })
        }
    }
}

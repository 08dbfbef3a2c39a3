/*
 * Captures a presenter, a legal document and an optional modal value, so that showing the document
 * can be passed around and run later as a plain function.
 */
package gr.dorvovik.box.boxCode.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmLegalDocumentEnum

internal class MainViewModalsPresenterDisplayLegalDocumentAlertClosure1x1x1(
    private val presenter: MainViewModalsPresenter,
    private val legalDocument: KmmLegalDocumentEnum,
    private val modalEnum: ModalsEnum?
) : () -> Unit {

    /**
     * Each call forwards the stored values unchanged, including a null modalEnum.
     */
    override fun invoke() {
        presenter.showDocument(legalDocument, modalEnum)
    }
}

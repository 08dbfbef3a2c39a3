/*
 * When a promo exists, queues an automatic promo banner modal on the fragment's presenter and
 * starts showing the queued modals.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

internal class MyBoxFragmentDisplayPromoIfNeededClosure1x1(
    private val promo: KmmPromoBannerModel?,
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        // A null promo means no modal is queued and showing is not started.
        promo?.also { model ->
            Modal(ModalsEnum.AUTO_PROMO_BANNER, null)
                .apply {
                    // The banner is displayed only when the presenter shows this modal, not when
                    // it is queued.
                    showCallBack = { fragment.displayAutomaticPromo(model) }
                }
                .also {
                    fragment.mainViewModalPresenter?.addModal(it)
                }

            // If the presenter is null, both the add and this start call are skipped.
            fragment.mainViewModalPresenter?.startShowingModals()
        }
    }
}

package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.MOInboxModel

internal object SplashScreenActivityOnProfileReceivedClosure : (ArrayList<MOInboxModel>) -> Unit {
    // The received inbox list is ignored
    override fun invoke(inboxMessages: ArrayList<MOInboxModel>) {}
}

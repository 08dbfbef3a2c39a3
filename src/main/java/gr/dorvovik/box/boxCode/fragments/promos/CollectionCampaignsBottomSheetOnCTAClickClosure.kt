package gr.dorvovik.box.boxCode.fragments.promos

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/** Posts a DeeplinkLoadedEvent once the deeplink has been handled. */
internal object CollectionCampaignsBottomSheetOnCTAClickClosure : (Boolean) -> Unit {
	override fun invoke(loaded: Boolean) {
		if (loaded) {
			Timber.d("Posting DeeplinkLoadedEvent")
			// Nothing is posted when the deeplink did not load.
			EventBus.getDefault().post(DeeplinkLoadedEvent())
		}
	}
}

package gr.dorvovik.box.boxCode.fragments.promos

import android.os.CountDownTimer

/** Refreshes the subtitle on every tick and closes the sheet when the time runs out. */
class CollectionCampaignsBottomSheetSetupCouponExpirationTextLiveUpdateClosure internal constructor(millisInFuture: Long, countDownInterval: Long, private val sheet: CollectionCampaignsBottomSheet) : CountDownTimer(millisInFuture, countDownInterval) {
	override fun onFinish() {
		// State-loss dismissal lets the timer close the sheet even after its state is saved.
		sheet.dismissAllowingStateLoss()
	}

	override fun onTick(millisUntilFinished: Long) {
		// Rebuilds the subtitle each interval so the remaining time shown stays current.
		sheet.setupCampaignSubtitleText(sheet.getSelectedCampaign())
	}

}

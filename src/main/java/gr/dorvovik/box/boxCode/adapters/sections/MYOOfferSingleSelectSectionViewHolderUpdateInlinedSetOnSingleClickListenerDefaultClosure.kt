/*
 * Makes a view ignore repeated taps for a set time, then reports the tap to the delegate. A tap
 * while the view is disabled does nothing. Otherwise the view is disabled, a main-looper runnable
 * re-enables it after `timeout` milliseconds, and the group and product are passed to
 * `didTapChoices` only if the product is available.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel

class MYOOfferSingleSelectSectionViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val selection: StoreOfferProductModel,
    private val delegate: MakeYourOwOfferViewDelegate?,
    private val group: StoreOfferGroupModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!target.isEnabled)
            return
        // Because of the early return above, this is always true, so the delayed runnable turns
        // the view back on.
        val preValue = target.isEnabled
        target.isEnabled = false

        // Re-enable the view once the timeout has passed
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                target.isEnabled = preValue
            }
        }, timeout)

        // An unavailable product still starts the lockout; only the delegate call is skipped.
        if (selection.isAvailable)
            delegate?.didTapChoices(group, selection)

    }

}

/*
 * Debounces clicks on a small drink suggestion: it disables the target view for timeout
 * milliseconds, sends the holder's promotion event, then notifies the callback.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel

// Small drink click listener
class ShopMenuSuggestionsAdapterSuggestionDrinkViewHolderSmallUpdateInlinedSetOnSingleClickListenerDefaultClosure(private val target: View,
                              private val timeout: Long,
                              private val small: ShopMenuSuggestionsAdapter.SuggestionDrinkViewHolderSmall,
                              private val suggestion: ShopSuggestionModel,
                              private val position: Int,
                              private val suggestionsCount: Int,
                              private val callback: ShopMenuSuggestionsAdapter.SuggestionCallback?) : View.OnClickListener {
    override fun onClick(v: View) {
        // A tap arriving while target is still disabled is dropped entirely, including its event
        // and callback.
        if (target.isEnabled) {
            // Disable the view until the timeout passes to ignore repeated clicks
            val enabled = target?.isEnabled ?: true
            target?.isEnabled = false
            // Having passed the check, enabled is true, so after timeout milliseconds, e.g. 800,
            // the main thread re-enables the view.
            Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)

            small.sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount)
            callback?.suggestionClicked(suggestion)
        }
    }
}

/*
 * Drops repeated taps on a drink suggestion by turning the target view off for timeout
 * milliseconds, then logs the holder's promotion event and hands the suggestion to the callback.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.View

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel

class ShopMenuSuggestionsAdapterSuggestionDrinkViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure2(private val target: View,
                         private val timeout: Long,
                         private val holder: ShopMenuSuggestionsAdapter.SuggestionDrinkViewHolder,
                         private val suggestion: ShopSuggestionModel,
                         private val position: Int,
                         private val suggestionsCount: Int,
                         private val callback: ShopMenuSuggestionsAdapter.SuggestionCallback?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (target.isEnabled) {
            // Disable the view until the timeout passes to ignore repeated clicks
            val enabled = target?.isEnabled ?: true
            target?.isEnabled = false
            // Since the enabled check passed, enabled holds true, so the delayed main-thread task
            // always turns the view back on.
            Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)

            holder.sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount)
            // A null callback still leaves the promotion event sent.
            callback?.suggestionClicked(suggestion)
        }
    }
}

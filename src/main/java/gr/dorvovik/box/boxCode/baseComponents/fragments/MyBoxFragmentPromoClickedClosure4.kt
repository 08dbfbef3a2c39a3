/*
 * Records a promo banner click as an analytics event that carries the banner's title and a fixed
 * source label.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle

import gr.dorvovik.box.boxCode.adapters.main.PromoBanner
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

/**
 * Log a Firebase "banner click" event for the given [promo].
 */
class MyBoxFragmentPromoClickedClosure4(
    private val promo: PromoBanner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = Bundle().apply {
            putString("title", promo.title)
            // The source is constant, so every click logged here reports the same value whatever
            // banner was tapped.
            putString("source", "Promo Banner")
        }
        FirebaseUtilities.logEventWithParams("generic_click_banner", params)
    }
}

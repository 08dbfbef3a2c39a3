/*
 * Wraps one analytics call as a suspend function of a CoroutineScope, so it can be handed to a
 * coroutine builder; the scope argument is not used.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

import kotlinx.coroutines.CoroutineScope

/**
 * Logs a filter chip selection to Firebase analytics.
 */
class MyBoxFragmentFilterClickedClosure2x1(
    private val filter: QuickFilterModel,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseUtilities.logEventWithParams(
            "click_discovery_extra_home",
            Bundle().apply {
                // The bundle carries the filter title and the position fixed at construction.
                putString("title", filter.title)
                putInt("position", position)
            }
        )
    }
}

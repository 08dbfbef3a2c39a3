/*
 * Suspend closure that records two analytics events for a tapped cuisine card and does nothing
 * else, leaving its scope argument unused.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import kotlinx.coroutines.CoroutineScope

internal class DiscoverGroceriesFragmentCuisineClickedClosure(
    private val cuisineModel: MajorCuisineModel?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseUtilities.logEvent(
            "click_discovery_card",
            Pair(
                "title",
                cuisineModel?.name.getOrEmpty()
            )
        )
        val bundle = Bundle()
        // The title may be stored as null when the model or its title is null, since Bundle
        // accepts null strings.
        bundle.putString("title", cuisineModel?.title)
        // The vertical, unlike the title, falls back to an empty string when missing.
        bundle.putString("vertical", cuisineModel?.businessVertical ?: "")
        FirebaseUtilities.logEventWithParams("click_discovery_card_discover", bundle)
    }
}

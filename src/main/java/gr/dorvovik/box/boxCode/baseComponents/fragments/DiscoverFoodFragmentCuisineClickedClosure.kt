package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import kotlinx.coroutines.CoroutineScope

/**
 * Logs the analytics events detailing a user's interaction with a cuisine card.
 *
 * @param cuisineModel The model containing details about the cuisine clicked.
 */
internal class DiscoverFoodFragmentCuisineClickedClosure(
    private val cuisineModel: MajorCuisineModel?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The "click_discovery_card" event is logged once, before the detailed event.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Log a general click event with the cuisine title.
        FirebaseUtilities.logEvent(
            "click_discovery_card",
            Pair("title", cuisineModel?.name ?: "")  // Default to empty string if null
        )

        // Bundle up additional parameters for a more detailed analytics event.
        val bundle = Bundle().apply {
            // Unlike the other fields, a null name is stored as null here, not as an empty string.
            putString("title", cuisineModel?.name)
            putString("vertical", cuisineModel?.businessVertical ?: "")  // Default to empty string if null
        }
        // Log the detailed event with the bundled parameters.
        FirebaseUtilities.logEventWithParams("click_discovery_card_discover", bundle)
    }
}

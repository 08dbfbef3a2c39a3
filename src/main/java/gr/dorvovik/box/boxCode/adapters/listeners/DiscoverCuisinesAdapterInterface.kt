/*
 * Callback of the cuisines strip; besides the cuisine, it carries a business vertical and a slug.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

/**
 * A tap on a cuisine of the cuisines strip, or on its "all" cell (null cuisine).
 */
interface DiscoverCuisinesAdapterInterface {
    fun onCuisineClicked(cuisine: MajorCuisineModel?, businessVertical: DiscoverHelper.DiscoverFragmentsEnum, slug: String)
}

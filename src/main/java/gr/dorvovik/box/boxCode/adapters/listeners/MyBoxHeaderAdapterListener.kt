/*
 * Adds header actions to the shop click contract: a discover shortcut, shops for a filter, an info
 * bottom sheet and a show-all button per section.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import android.text.SpannableStringBuilder

import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel

interface MyBoxHeaderAdapterListener: MyBoxShopAdapterListener {

    fun discoverShortcutClicked()

    fun showAllFilteredShops(filter: DiscoverFilterModel)
    fun showInfoBottomSheet(
        infoAttributedText: SpannableStringBuilder?,
        title: String?
    )

    fun onShowAllShopsCTAClicked(sectionId: String)

}

/*
 * Receives the tracker category a user taps in the manage-trackers list.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.adapters

import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategory

interface TRManageTrackersAdapterDelegate {
    fun onCategoryClick(category: TrackerCategory)
}

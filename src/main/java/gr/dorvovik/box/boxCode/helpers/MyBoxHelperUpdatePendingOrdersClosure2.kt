/*
 * Swaps the pending-orders entry in the helper's shared section list for a newly built one. It
 * holds the helper's data mutex so that this read-modify-write of the list does not interleave
 * with other updates guarded by that mutex.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import kotlinx.coroutines.sync.withLock

internal class MyBoxHelperUpdatePendingOrdersClosure2(
    private val helper: MyBoxHelper,
    private val section: SectionModel,
) : suspend (SectionModel) -> Unit {

    // The argument is ignored; the captured section is used instead.
    override suspend fun invoke(model: SectionModel) {
        helper.globalDataMutex.withLock {
            val currentData = ArrayList(helper.globalDataToShow)
            currentData.firstOrNull {
                it.section.type == KmmSectionType.PendingOrders
            }?.let {
                currentData.remove(it)
            }
            // If this returns null, the old entry stays removed, so the section disappears rather
            // than keeping stale data.
            val sectionMyBox = helper.getPendingOrdersSection(section)
            sectionMyBox?.let { currentData.add(it) }
            helper.globalData = MyBoxSection.filterAndSort(currentData)
        }
    }
}

/*
 * Rebuilds the recent-orders shop section in the helper's section list under the helper's data
 * mutex. The captured eligible grouping names are passed to the builder, and the filtered, sorted
 * result is stored.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import kotlinx.coroutines.sync.withLock

internal class MyBoxHelperUpdateRecentOrdersClosure2(
    private val helper: MyBoxHelper,
    private val section: SectionModel,
    private val allUserEligibleGroupingNames: List<String>,
) : suspend (SectionModel) -> Unit {

    // The argument is ignored; the captured section is used instead.
    override suspend fun invoke(model: SectionModel) {
        helper.globalDataMutex.withLock {
            val currentData = ArrayList(helper.globalDataToShow)
            // Only the first entry flagged as a recent-orders section is removed, so any further
            // ones would remain alongside the new one.
            currentData.firstOrNull {
                it.section.isRecentOrdersSection
            }?.let {
                currentData.remove(it)
            }
            val sectionMyBox = helper.initShopSection(section, allUserEligibleGroupingNames)
            sectionMyBox?.let { currentData.add(it) }
            helper.globalData = MyBoxSection.filterAndSort(currentData)
        }
    }
}

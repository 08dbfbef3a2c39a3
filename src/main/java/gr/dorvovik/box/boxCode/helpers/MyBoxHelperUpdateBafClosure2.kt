/*
 * Replaces the single-banner entry in the helper's shown data with a new banner built from the
 * shared bafDetails and the captured section. The sectionModel argument is never read.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.adapters.main.toSimple
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import kotlinx.coroutines.sync.withLock

internal class MyBoxHelperUpdateBafClosure2 (
    private val helper: MyBoxHelper,
    private val section: SectionModel
) : suspend (SectionModel) -> Unit? {
    override suspend fun invoke(sectionModel: SectionModel): Unit? {
        // With no bafDetails, it returns null and leaves globalData untouched; otherwise it
        // returns Unit after the update.
        val bafDetails = Singleton.sharedInstance.bafDetails ?: return null

        // The lock keeps the read, replace and write of globalData from interleaving with
        // other updates.
        helper.globalDataMutex.withLock {
            val newSection = MyBoxSection.SingleBannerSection(bafDetails, section.toSimple())
            val tempList = helper.globalDataToShow.toMutableList()
            (tempList.find { it.section.type == KmmSectionType.SingleBanner })?.let {
                // Only the first SingleBanner entry is removed, so the new banner takes its place
                // instead of sitting beside an old one.
                tempList.remove(it)
            }
            tempList.add(newSection)
            // The list is rebuilt through filterAndSort, so the banner lands in its sorted
            // position rather than at the end.
            helper.globalData = MyBoxSection.filterAndSort(tempList)
        }
        return Unit
    }
}

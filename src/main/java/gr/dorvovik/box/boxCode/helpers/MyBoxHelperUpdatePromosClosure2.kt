/*
 * Replaces the promo banners section in the helper's section list with one built from
 * PromoSingleton's current top-section promos. The swap happens under the helper's data mutex, and
 * the filtered, sorted list is stored back.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.adapters.main.mapToBanner
import gr.dorvovik.box.boxCode.adapters.main.toSimple
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import kotlinx.coroutines.sync.withLock

internal class MyBoxHelperUpdatePromosClosure2(
    private val helper: MyBoxHelper,
    private val section: SectionModel,
) : suspend (SectionModel) -> Unit {

    // The argument is ignored; the captured section is used instead.
    override suspend fun invoke(model: SectionModel) {
        // Promos are mapped before the mutex is taken, so the lock is held only for the list edit.
        val promos = PromoSingleton.sharedInstance.topSectionPromos.map {
            it.mapToBanner()
        }
        helper.globalDataMutex.withLock {
            val currentData = ArrayList(helper.globalDataToShow)
            // Both checks must pass, so only a Banners-type entry that is a PromosSection is
            // replaced. Other Banners-type entries stay in place.
            currentData.firstOrNull {
                it.section.type == KmmSectionType.Banners
                        && it is MyBoxSection.PromosSection
            }?.let {
                currentData.remove(it)
            }
            // A section is added even when promos is empty.
            currentData.add(
                MyBoxSection.PromosSection(
                    promos,
                    section.toSimple()
                )
            )
            helper.globalData = MyBoxSection.filterAndSort(currentData)
        }
    }
}

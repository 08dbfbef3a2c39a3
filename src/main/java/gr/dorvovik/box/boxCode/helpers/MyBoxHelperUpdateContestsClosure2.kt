/*
 * Refreshes the contests entry in the helper's shown data. Contest view models come from
 * ContestsRepository and are mapped with no participation and not as home. Then, under
 * globalDataMutex, any old contests entry is replaced. The sectionModel argument is unused, and
 * the title comes from the captured section.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.main.data.mapToContest
import gr.dorvovik.box.boxCode.adapters.main.toSimple
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import kotlinx.coroutines.sync.withLock

internal class MyBoxHelperUpdateContestsClosure2 (
    private val helper: MyBoxHelper,
    private val section: SectionModel
) : suspend (SectionModel) -> Unit {
    override suspend fun invoke(sectionModel: SectionModel) {
        //init contest
        var contests = ContestsRepository.getContestsViewModels().map {
            mapToContest(it, hasParticipation = false, isHome = false)
        }

        helper.globalDataMutex.withLock {
            //remove previous if any
            val tempList = helper.globalDataToShow.toMutableList()
            (tempList.find { it.section.type == KmmSectionType.Contests && it is MyBoxSection.ContestsSection})?.let {
                tempList.remove(it)
            }
            // An empty contest list removes the old entry and adds none, so the section drops out
            // of globalData.
            if (contests.isNotEmpty()) {
                val contest = ContestSectionUIModel(section.title, contests)
                val contestSection = MyBoxSection.ContestsSection(contest, simpleSection = section.toSimple())
                tempList.add(contestSection)
            }
            helper.globalData = MyBoxSection.filterAndSort(tempList)
        }
    }
}

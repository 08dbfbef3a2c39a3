/*
 * Wraps one section's work as a suspend lambda that takes a CoroutineScope, so a caller can launch
 * it as a job.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import kotlinx.coroutines.CoroutineScope

internal class MyBoxHelperInitSectionsParentJobClosure1x1x1 (
    private val helper: MyBoxHelper,
    private val section: SectionModel,
    private val sectionsList: java.util.ArrayList<MyBoxSection>,
    private val recentOrderShopsIds: java.util.ArrayList<String>,
    private val allUserEligibleGroupingNames: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.measureTimeSuspend(section) {
            // The captured lists are passed on unchanged, and the whole call runs inside
            // helper.measureTimeSuspend for this section.
            helper.handleSection(section, sectionsList, recentOrderShopsIds, allUserEligibleGroupingNames)
        }
    }
}

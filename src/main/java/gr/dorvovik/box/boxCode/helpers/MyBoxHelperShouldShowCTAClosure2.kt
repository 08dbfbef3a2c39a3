/*
 * Decides whether a section shows a call-to-action, given its shop count. It returns true only
 * when the count exceeds section.maximumShopsNumber and the section has a known quick filter,
 * cuisine IDs or a non-empty general action.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.valdato.kmmsharedmodule.db.models.SectionModel

internal class MyBoxHelperShouldShowCTAClosure2(
    private val shopsNumber: Int,
    private val section: SectionModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val maximumShopsCountToShowCta = section.maximumShopsNumber
        // The comparison is strict: with maximumShopsNumber 5, five shops give false and six give
        // true.
        val areShopsMoreThanMaximumShopsCountToShowCta = shopsNumber > maximumShopsCountToShowCta
        // Check if section has any quick filters otherwise check the action
        val hasNecessaryInfoToShowCta = !(((section.filter == null) && (section.generalActionModel?.action.isNullOrEmpty()
            ?: true)))
        // A section with neither a filter nor an action can never show a CTA, so the database
        // lookups are skipped.
        if (!hasNecessaryInfoToShowCta) return false

        return if (areShopsMoreThanMaximumShopsCountToShowCta) {
            if (section.filter != null) {
                val quickFilters = section.filter?.quickFilters
                if (!(quickFilters.isNullOrEmpty())) {
                    quickFilters?.let { filters ->
                        for (filter in filters) {
                            // The first filter that resolves by slug or id returns true at once;
                            // filters that do not resolve are skipped.
                            QuickFiltersDatabase.getBySlugOrId(filter)
                                ?.let { return@invoke true }
                        }
                    }
                }
                val cuisineIds = section.filter?.cuisineIds
                if(!cuisineIds.isNullOrEmpty()) return@invoke true

            }

            // A filter with no resolvable quick filters and no cuisine IDs still passes when the
            // action is set.
            return isNotNullOrEmpty(section.generalActionModel?.action)
        } else {
            false
        }
    }

}

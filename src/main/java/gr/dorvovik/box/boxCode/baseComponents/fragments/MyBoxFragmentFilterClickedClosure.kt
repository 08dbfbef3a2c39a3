/*
 * Suspends to read the main quick filters from the database and returns the one with the given id.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import kotlinx.coroutines.CoroutineScope

internal class MyBoxFragmentFilterClickedClosure(
    private val id: String
) : suspend (CoroutineScope) -> QuickFilterModel? {
    override suspend fun invoke(scope: CoroutineScope): QuickFilterModel? {
        val filters = QuickFiltersDatabase.getFiltersForMain()

        // Returns the first filter with a matching id, or null when none matches.
        return filters.find { it.id == id }
    }
}

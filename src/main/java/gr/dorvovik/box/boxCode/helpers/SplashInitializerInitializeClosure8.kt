/*
 * Exposes the quick-filters fetch as a suspend function, so callers can invoke it like a plain
 * lambda and get its NetworkResult.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.QuickFiltersRepository

internal class SplashInitializerInitializeClosure8 : suspend () -> NetworkResult<out Any> {
    override suspend fun invoke(): NetworkResult<out Any> = QuickFiltersRepository.getFilters()
}

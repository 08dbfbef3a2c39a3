/*
 * Fetches sections from the web service, hands the list to SectionsDatabase on success, and
 * returns the result as received, so callers handle failures themselves.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.SectionsDatabase
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSectionsResponse

/**
 * Webservice helper. Handles the sections related calls.
 */
object SectionsRepository {

    suspend fun getSections(): NetworkResult<GetSectionsResponse> {
        val result = Webservices.getSections()
        when (result) {
            is NetworkResult.Success -> {
                // On any non-success result no store call is made.
                SectionsDatabase.store(result.data.sections)
            }
            else -> {}
        }

        return result
    }
}

/*
 * Hides the fragment's progress bar and passes the response's error to handleError, along with one
 * callback that rebuilds the data through setupData and a retry callback that runs
 * getEdenredStatus again.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetEdenredStatusResponse

class CardManagementFragmentGetEdenredStatusClosure1x2(
    private val fragment: CardManagementFragment,
    private val response: NetworkResult<GetEdenredStatusResponse>
): Function0<Unit> {
    override fun invoke() {
        fragment.hideProgressBar()
        // The response must be a NetworkResult.Error at this point, because the cast throws for
        // any other subtype.
        fragment.handleError(
            error = (response as NetworkResult.Error).error,
            action = { fragment.setupData() },
            retryAction = { fragment.getEdenredStatus() }
        )
    }
}

/*
 * Handles the response of an address request to the SDK. The first returned address is converted
 * with AddressTransformer and passed to the manager to be stored, listed and selected, with the
 * completion block carried along. An empty result or a failed request goes to errorBlock instead,
 * wrapped in ErrorWrapperModel, and this class does not invoke the completion block.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BaseErrorModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.AddressTransformer
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.Address

class AddressManagerSaveAndSelectAddressClosure1x1 internal constructor(
    private val errorBlock: (ErrorWrapperModel) -> Unit,
    private val manager: AddressManager,
    private val completionBlock: AddressCallback
) : RequestCallback<ArrayList<Address>> {

    override fun onSuccess(result: ArrayList<Address>) {
        // An empty success list is reported as an error with a default BaseErrorModel, because
        // there is no address to pass on.
        if (result.isEmpty()) {
            errorBlock.invoke(ErrorWrapperModel(BaseErrorModel()))
            return
        }

        // Any addresses after the first are ignored.
        val address = AddressTransformer.transform(result.first())

        manager.storeLocallyAndUpdateAddressesListAndSelect(
            address = address, completionBlock = completionBlock
        )
    }

    /**
     * The exception may be null and is wrapped as it is.
     */
    override fun onError(ex: RequestFailedException?) {
        this.errorBlock.invoke(ErrorWrapperModel(ex))
    }
}

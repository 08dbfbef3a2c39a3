package gr.dorvovik.box.boxCode.baseComponents.services.responses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BaseErrorModel

open class BaseResponse {
    var error: BaseErrorModel? = null

    /**
     * Success means only that no error was set, even when nothing else was filled in.
     */
    fun isSuccessful() = error == null

    // read in property form by the callers
    val isSuccessful: Boolean @JvmName("isSuccessfulValue") get() = isSuccessful()
}

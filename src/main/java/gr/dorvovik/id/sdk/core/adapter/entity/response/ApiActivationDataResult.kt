/*
 * One activation result entry: a blocking flag that defaults to false, an action name and a nested
 * response payload.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActivationDataResult {

    var isBlocking: Boolean = false
    var actionName: String? = null
    var response: ApiActivationDataResultResponse? = null
}

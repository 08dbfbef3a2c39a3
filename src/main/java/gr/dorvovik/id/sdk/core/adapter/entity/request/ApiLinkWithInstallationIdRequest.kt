/*
 * Request linking a user and installation ID to a list of asset entries, each built from a
 * contract.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiLinkWithInstallationIdRequest : BaseRequest() {
    var guid: String? = null
    var installationId: String? = null
    var logPrefix: String? = null
    var networkUsed: String? = null
    var username: String? = null
    var assetsList: ArrayList<ApiAssetListModel> = ArrayList<ApiAssetListModel>()


}

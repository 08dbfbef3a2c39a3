/*
 * Request payload whose optional search term, filter term, authorization model and PIN are set
 * through whichever constructor matches the values at hand; any field not passed stays null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiAddAssetRequest : BaseRequest {
    var searchTerm: String? = null
    var filterTerm: String? = null
    var authorizationModel: ApiAuthorizationModel? = null
    var pin: String? = null

    constructor()


    constructor(searchTerm: String?) {
        this.searchTerm = searchTerm
    }

    constructor(searchTerm: String?, filterTerm: String?) {
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
    }

    constructor(searchTerm: String?, filterTerm: String?, authorizationModel: ApiAuthorizationModel) {
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
        this.authorizationModel = authorizationModel
    }

    /**
     * Only this constructor sets pin; here and in the three-argument constructor
     * authorizationModel must be non-null, though the property itself stays nullable.
     */
    constructor(
        pin: String?,
        searchTerm: String?,
        filterTerm: String?,
        authorizationModel: ApiAuthorizationModel
    ) {
        this.pin = pin
        this.searchTerm = searchTerm
        this.filterTerm = filterTerm
        this.authorizationModel = authorizationModel
    }

}

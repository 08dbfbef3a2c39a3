/*
 * Mutable holder of authorization details, including a legal representative's name and ID number;
 * every field is nullable and starts null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiAuthorizationModel {
    var authenticationContact: String? = null
    var companyName: String? = null
    var fixedBAInput: String? = null
    var formId: String? = null
    var legalReprFirstName: String? = null
    var legalReprIdNumber: String? = null
    var legalReprLastName: String? = null
    var process: String? = null

}

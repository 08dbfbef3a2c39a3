/*
 * Holds three nullable legal texts for marketing terms, privacy and terms.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiLegalDocuments {

    var marketingTerms: String? = null
    var privacy: String? = null
    var terms: String? = null

}

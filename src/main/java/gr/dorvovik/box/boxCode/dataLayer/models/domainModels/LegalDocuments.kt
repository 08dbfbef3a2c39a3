/*
 * Holds privacy, terms and marketing-terms texts, each null until assigned.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class LegalDocuments {
    var privacy: String? = null
    var terms: String? = null
    var marketingTerms: String? = null
}

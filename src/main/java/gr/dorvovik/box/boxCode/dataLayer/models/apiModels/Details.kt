/*
 * Pairs a nullable title with nullable text; being a data class gives value equality.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class Details(
    var title: String?,
    var text: String?
)

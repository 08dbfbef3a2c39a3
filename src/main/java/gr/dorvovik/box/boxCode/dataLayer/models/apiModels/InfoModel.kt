/*
 * Wraps a single nullable string field named el in a data class.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class InfoModel(
    var el: String?
)

/*
 * Holds nullable text settings: font, size, content and an ApiColorModel color.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiTextModel(
    var font: String?,
    var size:  Int?,
    var text: String?,
    var color: ApiColorModel?
)

/*
 * Holds text with its font, size and color; every field is nullable and mutable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class TextModel (
    var font: String?,
    var size: Int?,
    var text: String?,
    var color: ColorModel?
)

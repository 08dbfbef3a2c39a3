/*
 * Holds one RGBA color, each channel an Int defaulting to 0.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiColorModel(
    var red: Int = 0,
    var green: Int = 0,
    var blue: Int = 0,
    var alpha: Int = 0
)

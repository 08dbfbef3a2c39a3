/*
 * Eight typography weight and style constants, with no data attached.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class TypographyWeights {
    Light,
    Regular,
    BoldItalic,
    SemiBold,
    Bold,
    Medium,
    MediumItalic,
    LightItalic,
}

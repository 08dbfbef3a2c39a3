/*
 * Three product replacement choices, with no data or behaviour attached.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class ProductReplacementMethodsEnum {
    SmartReplacement,
    PhoneReplacement,
    NoReplacement,
}

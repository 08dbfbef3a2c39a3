/*
 * Marks whether a contest prize is digital or physical.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

enum class ContestPrizeEnum {
    DIGITAL,
    PHYSICAL
}

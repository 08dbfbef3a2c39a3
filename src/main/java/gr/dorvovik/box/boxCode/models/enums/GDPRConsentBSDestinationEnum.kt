/*
 * Two destination constants, CART_REVIEW_FRAGMENT and MY_BOX_FRAGMENT, with no data attached.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class GDPRConsentBSDestinationEnum {
    CART_REVIEW_FRAGMENT,
    MY_BOX_FRAGMENT
}

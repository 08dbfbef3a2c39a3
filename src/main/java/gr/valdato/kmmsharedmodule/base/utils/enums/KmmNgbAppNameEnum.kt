/*
 * Pairs each of two checkout constants with a fixed app-name string.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmNgbAppNameEnum(val appNameText: String) {
    CHECKOUT_FOOD("efoodappnew"),
    CHECKOUT_GROCERIES("boxmarketsapp")
}

/*
 * Pairs each of two checkout kinds with its app name text.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmNgbAppNameEnum(val appNameText: String) {
    CHECKOUT_FOOD("efoodappnew"),
    CHECKOUT_GROCERIES("boxmarketsapp")
}

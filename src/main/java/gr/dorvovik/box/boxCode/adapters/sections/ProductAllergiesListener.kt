/*
 * Declares a single callback with no arguments, for a contact-shop click.
 */
package gr.dorvovik.box.boxCode.adapters.sections

interface ProductAllergiesListener {
    fun didContactShopClicked()
}

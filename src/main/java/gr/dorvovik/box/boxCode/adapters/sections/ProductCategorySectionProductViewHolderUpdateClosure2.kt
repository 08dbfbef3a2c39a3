/*
 * Supplies an add/remove button delegate whose two callbacks do nothing when pressed.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate

class ProductCategorySectionProductViewHolderUpdateClosure2 : AddRemoveButtonViewDelegate {
    override fun addButtonClicked() {

    }

    override fun minusButtonClicked() {

    }
}

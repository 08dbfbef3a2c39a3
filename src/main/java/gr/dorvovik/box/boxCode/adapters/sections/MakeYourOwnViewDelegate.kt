/*
 * Callbacks for product selection sections: single-choice taps, multiple-choice taps and header
 * taps, each passed the selection involved.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

interface MakeYourOwnViewDelegate {
    fun didTapSingleChoice(selection: ProductSelectionModel, choice: ProductChoiceModel)
    fun didTapMultipleChoice(selection: ProductSelectionModel, choice: ProductChoiceModel)
    fun didTapHeader(selection: ProductSelectionModel)
}

/*
 * Wraps CartSelectionModel.isEqual as a singleton two-argument function, usable wherever an
 * equality predicate over two selections is expected.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel

internal object CartProductHelperElementsEqualClosure : (CartSelectionModel, CartSelectionModel) -> Boolean {
    override fun invoke(
        item: CartSelectionModel,
        itemB: CartSelectionModel
    ): Boolean = item.isEqual(itemB)
}

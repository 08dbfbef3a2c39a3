/*
 * Shows the quantity as a number in accent-coloured bold microcopy.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

/**
 * Holds the quantity captured at construction.
 */
internal class CartButtonViewCartButtonViewClosure2x2x2(
    private val quantity: Int
) {
    /**
     * The BoxScope receiver is accepted so it can be called from a box's content.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        RADDText(
            text = quantity.toString(),
            style = RADDTextStyles.microcopyBold,
            color = neutralScheme.basicAccent
        )
    }
}

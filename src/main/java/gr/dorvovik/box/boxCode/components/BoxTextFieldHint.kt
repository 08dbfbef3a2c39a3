/*
 * Draws the placeholder for BoxTextField as a single full-width line in the small body style and
 * recessive neutral text color.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

@Composable
fun BoxTextFieldHint(hint: String) {
    RADDText(
        modifier = Modifier.fillMaxWidth(),
        text = hint,
        style = RADDTextStyles.bodySRegular,
        color = neutralScheme.basicTextRecessive,
        maxLines = 1
    )
}

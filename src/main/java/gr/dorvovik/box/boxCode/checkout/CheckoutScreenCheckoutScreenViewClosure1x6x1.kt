/*
 * Renders the order-comment section of the checkout screen inside a column: a title row with a
 * switch and, while the section is checked, an animated multiline text field. All displayed values
 * come from commentSection, and user actions go only to intents: toggling calls
 * onCommentToggleClicked and each edit calls onSaveOrderComment. One FocusRequester is shared by
 * the launched effect and the text field, which lets the field be focused as soon as it is
 * enabled. A spacer and a separator close the section.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.BoxSeparatorView
import gr.dorvovik.box.boxCode.components.BoxTextField
import gr.dorvovik.box.boxCode.components.checkout.BoxSwitchView
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutIntents
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import kotlinx.coroutines.delay

/**
 * Returns a content lambda for a ColumnScope; commentSection and intents are captured, so the UI
 * shows whichever state object was passed in.
 */
internal fun CheckoutScreenCheckoutScreenViewClosure1x6x1(
    commentSection: KmmCheckoutState.CommentSection,
    intents: KmmCheckoutIntents,
): @Composable ColumnScope.() -> Unit = {
    val commentFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Focus the comment field and open the keyboard once the section is switched on.
    LaunchedEffect(commentSection.isChecked) {
        // The effect reruns on each change of isChecked, but switching off does nothing here.
        if (!commentSection.isChecked) return@LaunchedEffect
        commentFocusRequester.requestFocus()
        // The keyboard is shown 100 ms after the focus request, and only when a controller is
        // present.
        delay(100)
        keyboardController?.show()
    }
    RADDRow(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all remaining width, pushing the switch to the row's end.
        RADDText(
            text = commentSection.title,
            style = RADDTextStyles.bodySBold,
            color = neutralScheme.basicText,
            modifier = Modifier.weight(1f),
        )
        // The new checked value is ignored; the intent toggles, and the switch follows isChecked
        // from the next state.
        BoxSwitchView(
            commentSection.isChecked,
            false,
            onCheckedChange = { intents.onCommentToggleClicked() },
        )
    }
    AnimatedVisibility(commentSection.isChecked) {
        RADDColumn {
            // Text length and line count are limited by the section's maxLength and maxLines.
            BoxTextField(
                hint = commentSection.hintText,
                text = commentSection.comment,
                maxLength = commentSection.maxLength,
                maxLines = commentSection.maxLines,
                focusRequester = commentFocusRequester,
                singleLine = false,
                keyboardType = KeyboardType.Text,
                onChange = intents::onSaveOrderComment,
            )
            VerticalSpace(4)
        }
    }
    VerticalSpace(8)
    BoxSeparatorView()
}

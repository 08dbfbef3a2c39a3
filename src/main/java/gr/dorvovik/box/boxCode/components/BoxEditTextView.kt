/*
 * Renders a themed text field that keeps its own copy of the text and reports edits upward.
 * BoxTextField wraps RADDTextField in a column under custom selection colors. Typed input flows
 * through MaxLengthTextChange, which updates the local state and calls onChange, while a
 * LaunchedEffect copies non-empty incoming text into that same state. The Done keyboard action
 * runs ClearFocusOnDone, and the hint slot draws BoxTextFieldHint.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDTextField
import com.valdato.radd.atoms.RADDTextFieldTintColors
import com.valdato.radd.containers.RADDColumn

import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty

@Composable
fun BoxTextField(
        modifier: Modifier = Modifier,
        hint: String,
        text: String?,
        focusRequester: FocusRequester? = null,
        enabled: Boolean = true,
        singleLine: Boolean = true,
        onChange: (String) -> Unit,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        maxLength: Int = Int.MAX_VALUE,
        imeAction: ImeAction = ImeAction.Default,
        keyboardType: KeyboardType = KeyboardType.Text,
        capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
        errorText: String? = null,
) {

    // Applies the accent-colored selection handle and highlight only to content inside this
    // provider.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        val focusManager = LocalFocusManager.current
        // The field shows this local state, not the text parameter, so it starts empty and changes
        // only through the effect below or MaxLengthTextChange.
        val textState = remember { mutableStateOf("") }

        val interactionSource = remember { MutableInteractionSource() }

        // Syncs the local text state whenever a non-empty text is passed in
        LaunchedEffect(text) {
            // Null or empty text leaves the state untouched, so passing "" after typing keeps the
            // typed value on screen.
            if (text.isNotNullOrEmpty()) {
                textState.value = text ?: ""
            }
        }

        RADDColumn {
            // An edit longer than maxLength is dropped whole rather than cut: with maxLength 4,
            // pasting "abcde" into an empty field leaves it empty and onChange is not called.
            // KeyboardActions takes ClearFocusOnDone as its first argument, onDone, so only the
            // Done action clears focus.
            RADDTextField(
                    text = textState.value,
                    validationText = "",
                    onValidationStatus = {},
                    focusRequester = if (focusRequester != null) focusRequester else FocusRequester(),
                    keyboardCapitalization = capitalization,
                    keyboardType = keyboardType,
                    imeAction = imeAction,
                    maxLength = maxLength,
                    onValueChange = MaxLengthTextChange(
                            maxLength,
                            onChange,
                            textState
                    ),
                    isEnabled = enabled,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    interactionSource = interactionSource,
                    tintColors = RADDTextFieldTintColors.primary(),
                    leadingIcon = null,
                    trailingIcon = null,
                    onLeadingIconClick = {},
                    onTrailingIconClick = {},
                    errorMessage = errorText,
                    withoutValidation = true,
                    shouldClearFocus = false,
                    modifier = modifier,
                    keyboardActions = KeyboardActions(ClearFocusOnDone(focusManager)),
                    hint = { BoxTextFieldHint(hint) },
            )
        }
    }
}

private val customTextSelectionColors = TextSelectionColors(
        handleColor = neutralScheme.basicAccent.color,
        backgroundColor = neutralScheme.basicAccent.color
)

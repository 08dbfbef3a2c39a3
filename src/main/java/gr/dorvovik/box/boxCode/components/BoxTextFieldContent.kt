/*
 * Renders a text input whose text lives in a caller-owned MutableState, with an error message
 * below it that animates in and out. Each edit is checked against maxLength before it is written
 * to textState and passed to onChange, so both stay in step. When errorText passes
 * isNotNullOrEmpty, the field's indicator takes the destructive color and the message is revealed.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.tokens.blackScheme

/** Inner content of BoxTextField: the text field itself followed by its animated error text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.BoxTextFieldContent(
    focusRequester: FocusRequester?,
    capitalization: KeyboardCapitalization,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    maxLength: Int,
    onChange: (String) -> Unit,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource,
    errorText: String,
    modifier: Modifier,
    textState: MutableState<String>,
    focusManager: FocusManager,
    hint: String,
) {
    // The focus requester is attached only when one is given. With null, the field just fills the
    // width, so a caller that passes null cannot move focus to it programmatically.
    val finalModifier = (focusRequester?.let {
        modifier.fillMaxWidth().focusRequester(it)
    } ?: modifier.fillMaxWidth())
    // The field shows whatever textState holds, so writes to textState from outside also change
    // the displayed text on the next recomposition.
    val textFieldValue = textState.value

    // remember keeps one change handler across recompositions and rebuilds it only when maxLength
    // or onChange change. For example, with maxLength 10 and 9 characters present, a keystroke
    // giving 10 is accepted. Pasting 3 more to give 12 is dropped whole rather than cut to 10, so
    // textState and onChange are left untouched. Only the Done IME action has a handler, which
    // clears focus from the field. The decoration box reads the same textState value, so its hint
    // placeholder appears only while that text is empty.
    BasicTextField(
        value = textFieldValue,
        onValueChange = remember(maxLength, onChange) {
            { newValue: String ->
                // Input beyond the allowed length is ignored
                if (newValue.length <= maxLength) {
                    // State is written before onChange runs, so the callback already sees
                    // textState holding newValue.
                    textState.value = newValue
                    onChange(newValue)
                }
            }
        },
        modifier = finalModifier,
        textStyle = RADDTextStyles.bodyMRegular.toTextStyle().copy(
            color = neutralScheme.basicText.color,
        ),
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        cursorBrush = SolidColor(neutralScheme.basicAccent.color),
        interactionSource = interactionSource,
        keyboardOptions =
            KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = textState.value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = errorText.isNotNullOrEmpty(),
                placeholder = {
                    RADDText(
                        modifier = Modifier,
                        text = hint,
                        style = RADDTextStyles.bodyMRegular,
                        color = neutralScheme.basicText,
                    )
                },
                colors = TextFieldDefaults.colors().copy(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    cursorColor = blackScheme.basicBackground.color,
                    focusedIndicatorColor = neutralScheme.basicAccent.color,
                    errorIndicatorColor = neutralScheme.functionalDestructiveStandard.color,
                ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
            )
        },
    )
    // The same check feeds isError in the decoration box, so the destructive indicator color and
    // the message below appear and disappear together.
    val visible = errorText.isNotNullOrEmpty()
    // As a ColumnScope extension, this resolves to the column variant of AnimatedVisibility, whose
    // default transition fades and expands vertically. Content below therefore shifts smoothly
    // rather than jumping.
    AnimatedVisibility(visible = visible) {
        RADDColumn {
            // The spacer sits inside the animated column, so the gap collapses together with the
            // message when the error goes away.
            VerticalSpace(4)
            RADDText(
                modifier = Modifier.fillMaxWidth(),
                text = errorText,
                style = RADDTextStyles.bodySRegular,
                color = neutralScheme.functionalDestructiveStandard,
            )
        }
    }
}

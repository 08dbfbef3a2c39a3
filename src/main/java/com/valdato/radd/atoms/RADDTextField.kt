/*
 * Builds an underlined Material-style text field on top of BasicTextField. The caller owns the
 * text: edits go out through onValueChange and come back as text, and the field shows only what
 * the caller passes in. Validation works at two points. onValidationStatus gets the verdict on
 * each new value as it is typed, and isError is recomputed from the passed text on the next
 * composition. Colors come from RADDTextFieldTintColors, whose default reads neutralScheme on each
 * composition.
 */
package com.valdato.radd.atoms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

/**
 * Colors of a [RADDTextField]: the text, the cursor, the underline when focused and when not, and
 * the underline and message of an error.
 */
data class RADDTextFieldTintColors(
    val text: HexColor,
    val cursor: HexColor,
    val focusedIndicator: HexColor,
    val unfocusedIndicator: HexColor,
    val error: HexColor,
) {
    /**
     * The defaults are built on each call, so after a theme change the next composition gets the
     * new scheme's colors.
     */
    companion object {
        /** The accent cursor and underline on the current neutral scheme. */
        fun primary(): RADDTextFieldTintColors = RADDTextFieldTintColors(
            text = neutralScheme.basicText,
            cursor = neutralScheme.basicAccent,
            focusedIndicator = neutralScheme.basicAccent,
            unfocusedIndicator = neutralScheme.basicStrokeSubtle,
            error = neutralScheme.functionalDestructiveStandard,
        )
    }
}

/**
 * Underlined text field. Edits longer than maxLength are dropped. Unless withoutValidation is set,
 * each edit is checked against the validationText pattern (empty accepts anything) and the result
 * goes to onValidationStatus; a failed check or a non-empty errorMessage marks the field as in
 * error, and errorMessage is shown below it. shouldClearFocus set to true takes the focus away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RADDTextField(
    modifier: Modifier? = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    hint: @Composable (() -> Unit)? = null,
    validationText: String = "",
    onValidationStatus: (Boolean) -> Unit = {},
    withoutValidation: Boolean = false,
    errorMessage: String? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    shouldClearFocus: Boolean = false,
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLength: Int = Int.MAX_VALUE,
    isEnabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    tintColors: RADDTextFieldTintColors = RADDTextFieldTintColors.primary(),
    leadingIcon: RADDImageModel? = null,
    trailingIcon: RADDImageModel? = null,
    onLeadingIconClick: () -> Unit = {},
    onTrailingIconClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Keyed on the flag, so focus is cleared when the flag turns true or starts out true. While it
    // stays true nothing more happens, so the caller must set it back to false before the next
    // clear.
    LaunchedEffect(shouldClearFocus) {
        if (shouldClearFocus) {
            focusManager.clearFocus()
        }
    }
    // An empty pattern accepts any text.
    fun isValid(value: String) = validationText.isEmpty() || validationText.toRegex().matches(value)
    // toRegex compiles the pattern on every call and must match the whole text; an invalid pattern
    // throws here. Example: the pattern [0-9]{4} rejects 123 and accepts 1234. When
    // withoutValidation is set, only a non-empty errorMessage gives the error state.
    val isError = (!withoutValidation && !isValid(text)) || !errorMessage.isNullOrEmpty()

    // A null modifier falls back to the empty Modifier.
    Column(modifier = modifier ?: Modifier) {
        // The same text, singleLine flag, interaction source and visual transformation must reach
        // both BasicTextField and DecorationBox, so that the placeholder, underline and focus
        // state match the real field.
        BasicTextField(
            value = text,
            onValueChange = { newValue ->
                if (newValue.length <= maxLength) {
                    // An edit over the limit is dropped whole, not cut. With maxLength 4 and the
                    // text 123, pasting 45 gives 12345, which is rejected, so the field stays 123
                    // and neither callback runs.
                    onValueChange(newValue)
                    if (!withoutValidation) {
                        // Only accepted edits report a status. Nothing is reported for the initial
                        // text, so a caller that needs that verdict must check the value itself.
                        onValidationStatus(isValid(newValue))
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = isEnabled,
            textStyle = RADDTextStyles.bodyMRegular.toTextStyle().copy(color = tintColors.text.color),
            keyboardOptions = KeyboardOptions(
                capitalization = keyboardCapitalization,
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(tintColors.cursor.color),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = isEnabled,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = hint,
                    leadingIcon = leadingIcon?.let { icon ->
                        { RADDImage(modifier = Modifier.clickable { onLeadingIconClick() }, model = icon, size = 24.dp) }
                    },
                    trailingIcon = trailingIcon?.let { icon ->
                        { RADDImage(modifier = Modifier.clickable { onTrailingIconClick() }, model = icon, size = 24.dp) }
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        cursorColor = tintColors.cursor.color,
                        focusedIndicatorColor = tintColors.focusedIndicator.color,
                        unfocusedIndicatorColor = tintColors.unfocusedIndicator.color,
                        errorIndicatorColor = tintColors.error.color,
                    ),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
                )
            },
        )
        // Shows the message only when it is non-empty, using AnimatedVisibility's default enter
        // and exit animations. The underline color follows isError, not this visibility.
        AnimatedVisibility(visible = !errorMessage.isNullOrEmpty()) {
            // Drawn in the error color with the small regular style, 4dp below the field.
            RADDText(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                text = errorMessage,
                style = RADDTextStyles.bodySRegular,
                color = tintColors.error,
            )
        }
    }
}

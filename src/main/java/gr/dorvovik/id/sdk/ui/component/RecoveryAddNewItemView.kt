/*
 * Builds its five child views in code and stacks them vertically: header, explanation, an
 * email-type input, informative text and a continue button. The host sets the header and chooses
 * which texts show through updateText. It receives the trimmed input through the
 * AddNewRecoveryButtonClicked listener set with setContinueClicked. The listener is read at tap
 * time, so it may be set or replaced at any point, and while it is null a tap does nothing. Until
 * updateText is first called, the header is empty and both optional texts are visible.
 */
package gr.dorvovik.id.sdk.ui.component

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import gr.dorvovik.id.sdk.R

/**
 * Panel of the recovery-data step where the user types new recovery data (a phone number or an
 * email) and continues.
 */
class RecoveryAddNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val header = TextView(context)
    private val explanation = TextView(context)
    private val newData = EditText(context)
    private val informativeText = TextView(context)
    private val continueButton = Button(context)
    private var continueClicked: AddNewRecoveryButtonClicked? = null

    init {
        orientation = VERTICAL
        explanation.setText(R.string.recovery_data_explanation)
        newData.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        continueButton.setText(R.string.ok)
        addView(header)
        addView(explanation)
        addView(newData)
        addView(informativeText)
        addView(continueButton)
        continueButton.setOnClickListener { continueClicked?.onContinue(newData.text?.toString()?.trim()) }
    }

    /**
     * The explanation is shown when there is no data on file to confirm; the informative text,
     * naming the account's number, while the data is not yet verified.
     */
    fun updateText(headerId: Int, msisdn: String?, showExplanation: Boolean, showInformativeText: Boolean?) {
        // headerId must be a string resource id, because setText(int) looks it up and throws if
        // there is none.
        header.setText(headerId)
        explanation.visibility = if (showExplanation) View.VISIBLE else View.GONE
        // A null msisdn is formatted as an empty string, and the text is rebuilt on every call
        // even when it ends up hidden.
        informativeText.text = context.getString(R.string.recovery_data_informative_text, msisdn ?: "")
        // The flag is nullable and null counts as false, so the text is hidden unless true is
        // passed.
        informativeText.visibility = if (showInformativeText == true) View.VISIBLE else View.GONE
    }

    fun setContinueClicked(continueClicked: AddNewRecoveryButtonClicked?) {
        this.continueClicked = continueClicked
    }
}

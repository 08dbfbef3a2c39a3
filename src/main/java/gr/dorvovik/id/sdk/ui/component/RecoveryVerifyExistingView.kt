/*
 * Shows a header and the data on file above a confirm button, all built in code and stacked
 * vertically. updateText fills the two texts, and a tap on the button is forwarded to the
 * VerifyExistingClicked listener set through setVerifyExistingClicked.
 */
package gr.dorvovik.id.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import gr.dorvovik.id.sdk.R

/**
 * Panel of the recovery-data step that shows the data on file with a button to confirm it.
 */
class RecoveryVerifyExistingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val header = TextView(context)
    private val currentData = TextView(context)
    private val confirmButton = Button(context)
    private var verifyExistingClicked: VerifyExistingClicked? = null

    init {
        orientation = VERTICAL
        confirmButton.setText(R.string.ok)
        addView(header)
        addView(currentData)
        addView(confirmButton)
        // The listener is looked up on each tap, so a tap before one is set, or after it is
        // cleared with null, is ignored.
        confirmButton.setOnClickListener { verifyExistingClicked?.onConfirmButtonClicked() }
    }

    fun updateText(headerId: Int, data: String?) {
        header.setText(headerId)
        // A null data leaves the line blank rather than failing, since TextView shows null as
        // empty text.
        currentData.text = data
    }

    fun setVerifyExistingClicked(verifyExistingClicked: VerifyExistingClicked?) {
        this.verifyExistingClicked = verifyExistingClicked
    }
}

/*
 * Builds a horizontal row in code: a 24 dp radio button drawn only by its background, then a text
 * label. The checked look is picked once from the constructor flag, and nothing here changes it
 * later. Clicking the row, the button or the label reports the label text to the listener, if
 * there is one.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.setBackgroundTint

class RadioButtonWithText(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    text: String,
    textSize: Float = 16f,
    textTypeface: Typeface? = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Regular),
    textColor: Int = GeneralUtils.getProperColor(R.color.coupon_grey_strong),
    isChecked: Boolean,
    listener: RadioButtonWithTextListener?,
): LinearLayout(context, attrs, defStyleAttr) {

    private val radioButton: RadioButton
    private val textView: TextView

    init {
        orientation = HORIZONTAL

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)

        this.setMarginStart(AmountUtils.convertDpToPixel(12f))

        radioButton = AppCompatRadioButton(context)
        radioButton.layoutParams = LayoutParams(
            AmountUtils.convertDpToPixel(24f),
            AmountUtils.convertDpToPixel(24f)
        )

        // Removing the button drawable leaves the background drawable as the only visible control.
        radioButton.setButtonDrawable(null)
        // Checked uses the selector drawable with the accent tint; unchecked uses the outline
        // drawable with the text-colour tint.
        if (isChecked) {
            radioButton.background = context.getDrawable(R.drawable.box_radio_button_selector)
            radioButton.setBackgroundTint(neutralScheme.basicAccent.intColor)
        } else {
            radioButton.background = context.getDrawable(R.drawable.icon_radio_button_unselected_clear)
            radioButton.setBackgroundTint(neutralScheme.basicText.intColor)
        }
        radioButton.isChecked = isChecked
        radioButton.setPadding(0  ,0, 0, AmountUtils.convertDpToPixel(1f))


        textView = TextView(context)
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        textView.text = text
        textView.setMarginStart(AmountUtils.convertDpToPixel(4f))
        textView.typeface = textTypeface
        textView.setTextColor(textColor)
        // SP units let the size, 16 by default, scale with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        addView(radioButton)
        addView(textView)

        // In init the row has no parent yet, so rootView is this row and the click listener is set
        // on the row itself.
        rootView.setOnClickListener {
            // The label text, not a checked state, tells the listener which option was tapped;
            // with a null listener clicks do nothing.
            listener?.buttonClicked(text)
        }
        radioButton.setOnClickListener {
            listener?.buttonClicked(text)
        }
        textView.setOnClickListener {
            listener?.buttonClicked(text)
        }
    }
}

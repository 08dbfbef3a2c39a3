/*
 * Shows one timetable row as a day label and a time label, both inflated from a layout and filled
 * by setData.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ViewTimeableEntryBinding

@SuppressLint("AppCompatCustomView")
class TimetableEntryView : FrameLayout {

    private var binding: ViewTimeableEntryBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        binding = ViewTimeableEntryBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * Applies the recessive scheme color again on each call and then sets both texts. A null day
     * or time goes straight to the text view, which shows it as empty.
     */
    fun setData(day: String?, time: String?){
        binding?.dayView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.dayView?.text = day
        binding?.timeView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.timeView?.text = time
    }

}

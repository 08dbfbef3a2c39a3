/*
 * Shows a fixed title and description, whose texts are loaded through getStringRes in the
 * constructor, and repaints both from neutralScheme only when refreshColors is called.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.databinding.ViewNoServiceBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class NotSupportedAddressView @JvmOverloads constructor(
context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewNoServiceBinding? = null

    init {
        // Inflating with attachToRoot false and then calling addView places the layout root inside
        // this FrameLayout exactly once.
        binding = ViewNoServiceBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)

        binding?.notSupportedAddressViewTitleLabel?.text = getStringRes(MR.strings.no_service_title)
        binding?.notSupportedAddressViewDescriptionLabel?.setTitle(getStringRes(MR.strings.no_service_description))
    }


    /**
     * The constructor does not call this, so the text colors stay as the layout defines them until
     * a caller invokes it.
     */
    fun refreshColors() {
        binding?.notSupportedAddressViewDescriptionLabel?.setTitleColor(neutralScheme.basicTextRecessive.intColor)
        binding?.notSupportedAddressViewTitleLabel?.setTextColor(neutralScheme.basicText.intColor)

    }



}

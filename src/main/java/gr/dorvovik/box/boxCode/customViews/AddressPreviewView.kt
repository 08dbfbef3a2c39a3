/*
 * Shows one address as display text, next to an edit button that can be hidden.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.ViewAddressPreviewBinding
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

class AddressPreviewView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: ViewAddressPreviewBinding? = null

    init {
        binding = ViewAddressPreviewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initUI()
    }

    private fun initUI() {
        // The edit button is clickable but performs no action
        binding?.edit?.setOnClickListener {
        }
    }

    fun setAddress(address: UserAddressModel) {
        // The whole address is rendered through its toDisplayString, replacing any earlier text.
        binding?.title?.text = address.toDisplayString()
    }

    fun setEditButtonEnabled(flag: Boolean) {
        // False hides the edit button and removes its space, rather than disabling it.
        binding?.edit?.setVisibleOrGone(flag)
    }
}

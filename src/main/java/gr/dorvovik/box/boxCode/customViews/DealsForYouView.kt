/*
 * Compound view that inflates its layout binding and adds the root to this FrameLayout. Both
 * shorter constructors delegate to the three-argument one, so inflation runs once whichever
 * constructor is used.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.databinding.DealsForYouViewBinding

class DealsForYouView : FrameLayout {

	private var binding: DealsForYouViewBinding? = null

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		// Inflating without attaching and then calling addView puts the layout root directly
		// inside this view.
		binding = DealsForYouViewBinding.inflate(LayoutInflater.from(context), this, false)
		addView(binding?.root)
	}

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

}

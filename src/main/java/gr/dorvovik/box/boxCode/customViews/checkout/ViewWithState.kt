/*
 * Base for checkout section views built on FrameLayout. A subclass supplies its view binding and
 * calls updateData with a render block. That call toggles the view's visibility and records the
 * state that was shown.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A checkout section view that shows one state of type T through its binding B. The state last
 * shown stays in inputData, so an update can compare the new state with the previous one.
 */
abstract class ViewWithState<T, B : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract var binding: B?

    var inputData: T? = null
        private set

    /**
     * Shows data through block, then keeps it as inputData; a null state hides the section.
     */
    fun updateData(data: T?, block: (T) -> Unit) {
        if (data == null) {
            visibility = View.GONE
            inputData = null
            return
        }
        visibility = View.VISIBLE
        block(data)
        // Stored only after block returns, so inside block inputData still holds the previous
        // state for comparison; if block throws, the old state stays.
        inputData = data
    }
}

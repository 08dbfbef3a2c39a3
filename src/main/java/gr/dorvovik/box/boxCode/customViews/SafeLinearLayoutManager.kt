/*
 * A LinearLayoutManager that catches and logs any Exception from layout and layout completion
 * instead of letting it propagate. Predictive item animations are turned off. After each completed
 * layout, an optional listener is called when more items exist than are visible. The listener can
 * only be set through the four-argument orientation constructor; the other constructors leave it
 * null.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

class SafeLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        onLayoutCompletedListener: (() -> Unit)? = null
    ) : super(context, orientation, reverseLayout) {
        this.onLayoutCompletedListener = onLayoutCompletedListener
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun supportsPredictiveItemAnimations(): Boolean {
        // Returning false tells RecyclerView to skip the pre-layout pass used for predictive
        // animations.
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            // On failure the exception is dropped after logging, so the children may be left as
            // laid out before the exception.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Timber.e("%s: Inconsistency detected", "SafeLinearLayoutManager")
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        try {
            super.onLayoutCompleted(state)
            onLayoutCompletedListener?.let { listener->
                val firstVisibleItem = findFirstVisibleItemPosition()
                val lastVisibleItem = findLastVisibleItemPosition()
                // For example, first 0 and last 4 give 5 visible items, so 20 items invokes the
                // listener. With nothing visible, both are -1 and the count is 1.
                val visibleItemCount = lastVisibleItem - firstVisibleItem + 1
                if(itemCount > visibleItemCount){
                    listener.invoke()
                }
            }
        } catch (e: Exception) {
            Timber.e("%s: onLayoutCompleted failed", "SafeLinearLayoutManager")
        }
    }

    private var onLayoutCompletedListener: (() -> Unit)? = null
}

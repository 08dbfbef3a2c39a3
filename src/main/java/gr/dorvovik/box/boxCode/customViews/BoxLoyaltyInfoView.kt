/*
 * Shows two text labels and a points view. The constructor inflates the layout once, and update
 * then writes the labels and passes the point count to the points view.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.BoxLoyaltyInfoViewBinding
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel

class BoxLoyaltyInfoView : FrameLayout {

    companion object {}

    private var binding: BoxLoyaltyInfoViewBinding? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The view is inflated with attachToRoot false and then added explicitly, so the root is
        // added to this frame exactly once.
        binding = BoxLoyaltyInfoViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    fun update(label1: String, label2: String, points: Int) {
        binding?.labelPart1?.text = label1
        binding?.labelPart2?.text = label2
        binding?.boxPointsView?.updateFont(14.0f, 22.0f)
        // A fresh model is built on each call, with the given points as collected and zero as
        // consumed. For example, update("a", "b", 150) passes 150 collected and 0 consumed.
        val model = UserLoyaltyModel()
        model.collectedPoints = points
        model.consumedPoints = 0
        binding?.boxPointsView?.updateLoyaltyPoints(model)
    }
}

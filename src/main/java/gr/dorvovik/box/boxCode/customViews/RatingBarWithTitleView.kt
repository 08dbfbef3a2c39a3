/*
 * Shows a title above a star rating bar and is configured either from XML attributes when built or
 * later through setupView. The constructor inflates the binding, attaches its root, reads the text
 * attribute and the styleable values, and applies them through initView. setupView installs a
 * change listener that stores the whole-number rating and passes it, with the prompt id, to the
 * delegate. The companion fills a LinearLayout with one such view per model.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.setupColorsWithRAD
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BoxRatingBarWithTitleBinding
import java.util.ArrayList

class RatingBarWithTitleView : FrameLayout {

    private var delegate: BoxRatingBarWithTitleDelegate? = null
    private var title = ""
    private var numOfStars = 5
    private var stepSize = 1
    private var isIndicator = false
    private var binding: BoxRatingBarWithTitleBinding? = null
    /**
     * Stays null until the listener first fires; getCurrentUserRating turns null into 0.
     */
    private var userRating: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // The root is inflated with attachToRoot false, so the addView below is the only thing
        // that attaches it.
        binding = BoxRatingBarWithTitleBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        addView(binding?.root)
        setupUIWithAttributes(attributeSet)
    }

    private fun getCurrentUserRating() = userRating ?: 0

    private fun initView(ratingTextPrompt: String, numOfStars: Int, stepSize: Int, isIndicator: Boolean) {
        setRatingTextPrompt(ratingTextPrompt)
        setupRatingBar(numOfStars, stepSize, isIndicator)
    }

    private fun setRatingTextPrompt(text: CharSequence) {
        binding?.ratingPromptTitle?.text = text
        binding?.ratingPromptTitle?.setTextColor(neutralScheme.basicText.intColor)
    }

    /**
     * The star count and step are set before the rating, so the rating is not capped by the
     * earlier star count; leaving out prefilledRating resets the bar to 0.
     */
    private fun setupRatingBar(numOfStars: Int, stepSize: Int, isIndicator: Boolean, prefilledRating: Int = 0) {
        binding?.ratingBar?.numStars = numOfStars
        binding?.ratingBar?.stepSize = stepSize.toFloat()
        binding?.ratingBar?.setIsIndicator(isIndicator)
        binding?.ratingBar?.rating = prefilledRating.toFloat()
        binding?.ratingBar?.let { ratingBar -> ratingBar.setupColorsWithRAD() }
    }

    private fun setupUIWithAttributes(attributeSet: AttributeSet?) {
        // Views built in code have no attributes, so the defaults are never applied here and
        // setupView must configure the bar.
        if (attributeSet == null) return
        val textAttr = intArrayOf(android.R.attr.text)
        var ta = context.obtainStyledAttributes(attributeSet, textAttr)
        title = ta.getText(0)?.toString() ?: title
        ta.recycle()

        val stars: IntArray = R.styleable.RatingBarWithTitleView
        ta = context.obtainStyledAttributes(attributeSet, stars)
        try {
            // Indices into R.styleable.RatingBarWithTitleView
            numOfStars = ta.getInt(1, 5)
            stepSize = ta.getInt(2, 1)
            isIndicator = ta.getBoolean(0, false)
        } finally {
            ta.recycle()
        }
        initView(title, numOfStars, stepSize, isIndicator)
    }

    /**
     * This only switches the bar to read-only; only setupView with isIndicator false makes it
     * editable again.
     */
    fun setRatingBarIsIndicator() {
        binding?.ratingBar?.setIsIndicator(true)
    }

    fun setupColors() {
        binding?.ratingPromptTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.ratingBar?.let { ratingBar -> ratingBar.setupColorsWithRAD() }
    }

    fun setupView(
        delegate: BoxRatingBarWithTitleDelegate?,
        ratingPromptId: Int,
        ratingTextPrompt: String,
        numOfStars: Int,
        stepSize: Int,
        prefilledRating: Int?,
        isIndicator: Boolean = false
    ) {
        this.delegate = delegate
        setRatingTextPrompt(ratingTextPrompt)

        // The listener is set before setupRatingBar assigns the prefilled rating, so a change made
        // by that assignment can also reach the delegate.
        binding?.ratingBar?.setOnRatingBarChangeListener { _, rating, _ ->
            userRating = rating.toInt()
            delegate?.onRatingBarChanged(ratingPromptId, getCurrentUserRating())
        }

        setupRatingBar(numOfStars, stepSize, isIndicator, prefilledRating ?: 0)
        setupColors()
    }

    interface BoxRatingBarWithTitleDelegate {
        fun onRatingBarChanged(ratingPromptId: Int, userRating: Int)
    }

    companion object {
        fun setupRatingPromptsLayout(
            ratingPromptsVM: ArrayList<RatingViewModel>,
            container: LinearLayout?,
            delegate: BoxRatingBarWithTitleDelegate?
        ) {
            // A null container or an empty list returns early and leaves the existing children
            // untouched.
            if (container == null || ratingPromptsVM.isEmpty()) return

            container.removeAllViews()
            ratingPromptsVM.forEach { ratingPromptVM ->
                RatingBarWithTitleView(container.context).also { ratingBarView ->
                    container.addView(ratingBarView)
                    // Adds 12 units, converted by toPx, above and below each prompt.
                    ratingBarView.setMargins(null, 12f.toPx(), null, 12f.toPx())
                    // The model's isIndicator is passed, so a read-only prompt cannot be changed.
                    ratingBarView.setupView(
                        delegate,
                        ratingPromptVM.ratingPromptId,
                        ratingPromptVM.rateDescription,
                        ratingPromptVM.numOfStars,
                        ratingPromptVM.stepSize,
                        ratingPromptVM.userRating,
                        ratingPromptVM.isIndicator
                    )
                }
            }
        }
    }

    /**
     * The view never writes back to this model: userRating is only the prefill, and later changes
     * reach only the delegate.
     */
    data class RatingViewModel(
        val ratingPromptId: Int,
        val ratingCategory: String,
        var userRating: Int? = null,
        val rateDescription: String,
        var isIndicator: Boolean,
        val numOfStars: Int = 5,
        val stepSize: Int = 1
    )
}

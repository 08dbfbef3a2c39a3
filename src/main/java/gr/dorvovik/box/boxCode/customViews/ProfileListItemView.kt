/*
 * Inflates a menu-row layout into this FrameLayout and, only when XML attributes are given, fills
 * its left image, title and separator from them and assigns a random view id.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ListItemProfileMenuBinding
import kotlin.random.Random

class ProfileListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var leftDrawable = 0
    private var hideSeparator = true
    private var text: String? = ""
    /**
     * Inflated without attaching to the parent, so init must add the root explicitly before
     * setupView touches the bound children.
     */
    private var binding: ListItemProfileMenuBinding = ListItemProfileMenuBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        setupView(attrs)
    }

    private fun setupView(attrs: AttributeSet?) {
        // Without attributes the row keeps the inflated layout's defaults and gets no random id.
        if (attrs == null) return

        val theme = context.theme
        val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ProfileListItemView, 0, 0)
        try {
            // The -1 default marks a missing drawable attribute, which the check below skips.
            leftDrawable = typedArray.getResourceId(R.styleable.ProfileListItemView_leftDrawable, -1)
            // Defaults to false, so the separator is shown unless the attribute says otherwise;
            // the field's initial true only survives when attrs is null.
            hideSeparator = typedArray.getBoolean(R.styleable.ProfileListItemView_hideSeparator, false)
            text = typedArray.getString(R.styleable.ProfileListItemView_text)
        } finally {
            // Recycled in finally so the typed array is released even if a read throws.
            typedArray.recycle()
        }

        if (leftDrawable != -1) binding.image.setImageDrawable(ContextCompat.getDrawable(context, leftDrawable))
        binding.separator.visibility = if (hideSeparator) View.GONE else View.VISIBLE
        binding.title.text = text

        id = Random.nextInt()
    }
}

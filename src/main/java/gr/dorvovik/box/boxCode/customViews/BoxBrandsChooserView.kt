package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import gr.dorvovik.box.boxCode.adapters.DiscoveryBrandAdapter
import gr.dorvovik.box.boxCode.helpers.DiscoveryBrandChoose
import gr.dorvovik.box.databinding.BoxBrandChooserViewBinding
import java.util.ArrayList

class BoxBrandsChooserView : FrameLayout {

    private var binding: BoxBrandChooserViewBinding

    /**
     * Instantiates a new Box banner view.
     *
     * @param context  the context
     */
    constructor(context: Context) : this(context, null)

    /**
     * Instantiates a new Box banner view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Instantiates a new Box banner view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflated without a parent, so the root gets default FrameLayout params when added.
        binding = BoxBrandChooserViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Does nothing until update has set a DiscoveryBrandAdapter.
     */
    fun selectBrand(name: String) {
        (binding.brandsRecyclerView.adapter as? DiscoveryBrandAdapter)?.selectItem(name)
    }

    /**
     * Update.
     *
     * @param brands the brands
     * @param listener the listener
     */

    fun update(
        brands: ArrayList<DiscoveryBrandChoose>,
        listener: DiscoveryBrandAdapter.BrandChooseListener
    ) {

        //SetRecyclerView
        val layoutParams = binding.nestedScrollView.layoutParams
        // Height switches to wrap content so the scroll view grows with the list.
        layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT
        binding.nestedScrollView.layoutParams = layoutParams
        binding.nestedScrollView.setScrollingEnabled(true)
        // Resets scroll to the top so a new brand list starts from its first item.
        binding.nestedScrollView.scrollTo(0,0)
        // A new adapter is created on every update; the scroll view is passed in so the adapter
        // can work with it.
        binding.brandsRecyclerView.adapter = DiscoveryBrandAdapter(brands,binding.nestedScrollView, listener)
    }
    
    
}

/*
 * Shows a titled list of settings categories in a RecyclerView and keeps exactly one item marked
 * selected as the user taps. Taps come back from the adapter through onCategoryClick, which moves
 * the selection flag and then passes the tapped item to the caller's callback. Background colors
 * are set through setupUIColorsFromRAD: instantly on the first call, then by a short animation. In
 * dark-mode mode the fragment also observes the theme LiveData and tracks the last theme, so each
 * theme change animates from the old background.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.RADDThemeLiveDataHolder
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.SettingsCategoryAdapterAdapter
import gr.dorvovik.box.boxCode.adapters.SettingsCategoryAdapterDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.helpers.setPaddings
import gr.dorvovik.box.boxCode.models.SettingsCategoryItem
import gr.dorvovik.box.databinding.SettingsCategoryFragmentBinding

/**
 * A simple [Fragment] subclass.
 * Use the [getInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsCategoryFragment : BaseBindingFragmentV2<SettingsCategoryFragmentBinding>(),
    SettingsCategoryAdapterDelegate {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment with specific headerTitle and menuItems
         *
         * @return A new instance of fragment SettingsCategoryFragment.
         */
        fun getInstance(
            headerTitle: String,
            menuItems: ArrayList<SettingsCategoryItem>,
            doWithWhenOnCategoryClick: ((SettingsCategoryItem) -> Unit)?,
            isForChangingDarkMode: Boolean = false,
            isModal: Boolean = false
        ): SettingsCategoryFragment {

            // Configuration is written straight into fields on the new instance, so these values
            // exist only on this object and are not in its arguments Bundle.
            val fragment = SettingsCategoryFragment()
            fragment.headerTitle = headerTitle
            fragment.menuItems = menuItems
            fragment.isForChangingDarkMode = isForChangingDarkMode
            fragment.doWithWhenOnCategoryClick = doWithWhenOnCategoryClick
            fragment.isModal = isModal

            return fragment
        }
    }

    private var headerTitle: String? = null
    private var menuItems: ArrayList<SettingsCategoryItem> = arrayListOf()
    private var adapter: SettingsCategoryAdapterAdapter? = null
    private var isForChangingDarkMode: Boolean = false
    private var doWithWhenOnCategoryClick: ((SettingsCategoryItem) -> Unit)? = null
    /**
     * Stays false after the first color setup, so a later view on the same instance animates
     * instead of jumping.
     */
    private var isFirstOpen: Boolean = true
    /**
     * Start color for the next background animation; it is updated only by the theme observer.
     */
    private var lastRADTheme: RADDTheme = neutralScheme

    private fun initUI() {
        // The adapter reads the same menuItems list that onCategoryClick mutates, so
        // notifyDataSetChanged is enough to show new selection flags.
        adapter = SettingsCategoryAdapterAdapter(
            context!!,
            menuItems,
            this
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    override fun onCategoryClick(categoryItem: SettingsCategoryItem) {
        val previousItem = menuItems.find { it.isSelected }
        previousItem?.isSelected = false
        // Matches by equality, so an item equal to categoryItem is selected even if it is a
        // different object.
        val item = menuItems.find { it == categoryItem }
        item?.isSelected = true

        if (!isForChangingDarkMode) {
            adapter?.notifyDataSetChanged()
            // Choosing B while A is selected shows the progress bar (B != A), but tapping the
            // already-selected A passes false.
            showProgressBar(value = item != previousItem)
        }

        // Runs on every tap, including a tap on the already-selected item.
        doWithWhenOnCategoryClick?.invoke(categoryItem)
    }

    override fun onDestroyView() {
        // Only the dark-mode variant registered a theme observer in onViewCreated.
        if (isForChangingDarkMode) {
            RADDThemeLiveDataHolder.RADThemeLiveData.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isForChangingDarkMode) {
            // Pad the bottom of the root by the bottom system inset
            (activity as? BaseActivity)?.adjustEdgeToEdgeInsets(false) {
                binding?.root?.setPaddings(bottom = it.bottom)
            }

            // Re-apply colors whenever the theme changes
            RADDThemeLiveDataHolder.RADThemeLiveData.observe(viewLifecycleOwner) { newTheme ->
                setupUIColorsFromRAD()
                adapter?.notifyDataSetChanged()
                // Assigned after setupUIColorsFromRAD, so the animation starts from the previous
                // theme's background.
                lastRADTheme = newTheme!!
            }
        } else {
            setupUIColorsFromRAD()
        }

        // A null title is shown as an empty header.
        setHeaderTitle(headerTitle ?: "")
        // The adapter is created only here, so adapter calls made before this line do nothing.
        initUI()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        if (isFirstOpen) {
            isFirstOpen = false
            // On the first call there is no earlier color to animate from, so both backgrounds are
            // set at once.
            updateBaseNavBarBackgroundColor(neutralScheme.basicBackground.intColor)
            binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
            return
        }

        // Fades over 200 ms from the last theme's background to neutralScheme's background,
        // updating the nav bar and root together on every frame.
        ValueAnimator.ofArgb(
            lastRADTheme.basicBackground.intColor, // startValue,
            neutralScheme.basicBackground.intColor // endValue
        ).setDuration(200L).apply {
            addSafeUpdateListener { animator ->
                updateBaseNavBarBackgroundColor(animator.animatedValue as Int)
                binding?.root?.setBackgroundColor(animator.animatedValue as Int)
            }
        }.start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SettingsCategoryFragmentBinding =
        SettingsCategoryFragmentBinding.inflate(
            inflater,
            container,
            false
        )

}

/*
 * Shows a full-screen dialog of filter sections and reports the chosen filters to a listener.
 * getInstance hands in the current filters, the listener and the tastes flag, and onCreate
 * restores the listener and the flag. onViewCreated builds the sections from those filters, the
 * optional tastes and the open shops, and gives them to the adapter. Pressing apply builds a new
 * FiltersModel, passes it to the listener and dismisses the dialog. A scroll listener tracks how
 * far the list has moved down and uses that to show or hide a header shadow.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.DiscoveryFilterSectionsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialogFragment
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.helpers.AllFilterHelper
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentAllFiltersBinding
import java.io.Serializable
import java.util.ArrayList

class AllFiltersFragment : BaseDialogFragment() {
    private var listener: FilterListener? = null
    /**
     * Built in initUI; the same list the adapter shows is read again when apply is pressed.
     */
    private var sections: ArrayList<FiltersSectionModel<*>> = ArrayList()
    private var binding: FragmentAllFiltersBinding? = null
    private lateinit var adapter: DiscoveryFilterSectionsAdapter
    /**
     * Selections passed in by getInstance; every field except sorting is copied from this object
     * when apply is pressed.
     */
    private var filters = FiltersModel()
    private var showTastes: Boolean = false
    /**
     * Downward scroll in pixels, summed from scroll deltas and never below 0; it decides whether
     * the shadow shows.
     */
    private var distance = 0

    /**
     * Only the sorting choice is read from the sections; the other selections come from the
     * filters field as it is at click time.
     */
    private fun getSelectedFilters(allSections: ArrayList<FiltersSectionModel<*>>): FiltersModel {
        return FiltersModel().apply {
            // Takes the first selected item of the first section. An empty sections list or an
            // empty selection there throws IndexOutOfBoundsException.
            sortingType = allSections[0].selectedItems[0] as FiltersSortingEnum?
            selectedMajorCuisines = filters.selectedMajorCuisines
            selectedTastes = filters.selectedTastes
            selectedQuickFilters = filters.selectedQuickFilters
            selectedDeliveryFilter = filters.selectedDeliveryFilter
            selectedBrand = filters.selectedBrand
        }
    }

    private fun initUI() {
        initShadow()
        // Tastes are loaded only when the caller asked for them; otherwise null is passed on.
        val tastes = if (showTastes) TastesDatabase.getForFilters() else null
        sections = AllFilterHelper.prepareSections(filters, tastes, ShopsSingleton.sharedInstance.openShops())
        // The lateinit adapter is assigned here, before setData or any other use.
        adapter = DiscoveryFilterSectionsAdapter(context)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter.setData(sections)
        binding?.applyButton?.let { applyButton ->
            applyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Guards against double taps: the button is disabled for 600 ms and then
                    // restored, so a second tap inside that window does nothing.
                    if (!applyButton.isEnabled) {
                        return
                    }
                    val enabled = applyButton.isEnabled
                    applyButton.isEnabled = false
                    val timeout: Long = 600
                    // A Handler made with no arguments uses the calling thread's looper, here the
                    // main thread that runs the click.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            applyButton.isEnabled = enabled
                        }
                    }, timeout)

                    // The listener is told before the dialog closes; if no listener was set or
                    // found, the choice is dropped.
                    listener?.onFiltersSelected(getSelectedFilters(sections))
                    dismiss()
                }
            })
        }
    }


    // --------------------------------------------------------------------------------------------
    // region Fragment calls
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog that the system rebuilds has lost what getInstance set. Every caller shows it in
        // its own child fragment manager with itself as the listener, so the parent fragment is
        // the listener again; the tastes flag is kept in the arguments.
        if (listener == null) listener = parentFragment as? FilterListener
        showTastes = arguments?.getBoolean(SHOW_TASTES) ?: false

        // The style must be set before the dialog is created to take effect, so it is done in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FiltersDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAllFiltersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            // Stretches the dialog window to the full screen on a white background; once a dialog
            // exists, its window is taken to be present.
            it.window!!.setLayout(width, height)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is set up before initUI fills the list.
        adjustTransferToolbar()
        binding?.navigationHeader?.let { setDefaultNavigationHeaderActions(it) }

        initUI()
    }

    // endregion


    // --------------------------------------------------------------------------------------------
    // region UI Services
    // --------------------------------------------------------------------------------------------

    private fun initShadow(){
        // Shows the shadow when the accumulated scroll distance is over 5 px, and resets the
        // distance when the list settles at the top.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // when scrolled to the top, return the distance to 0 again
                if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1))
                {
                    distance = 0
                    showShadow(distance > 5)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            {
                super.onScrolled(recyclerView, dx, dy)

                // Example: scrolling down 8 px gives 8 and shows the shadow; scrolling back up 4
                // gives 4 and hides it; scrolling up past the start clamps to 0.
                distance += dy
                if (distance < 0)
                    distance = 0

                showShadow(distance > 5)
            }
        })
    }

    private fun showShadow(show: Boolean){
        binding?.shadow?.let { ViewUtils.setVisibleOrGone(it, show) }
    }

    // endregion

    enum class FiltersSectionEnum(val titleId: Int) {
        /**
         * Each section type carries the string resource id used as its title.
         */
        Sorting(R.string.discover_filter_section_sorting),
        Tastes(R.string.diet),
        Payment(R.string.payment_section_title),
        DeliveryType(R.string.delivery_greek)
    }

    /**
     * One section of the list, with its options in data and the chosen ones in selectedItems. T
     * differs between sections, so readers cast, as getSelectedFilters does for sorting.
     */
    class FiltersSectionModel<T>{
        var sectionType: FiltersSectionEnum = FiltersSectionEnum.Sorting
        var isExpanded: Boolean = true
        val hasEdenred: Boolean = true
        var data: ArrayList<T> = ArrayList()
        var selectedItems: ArrayList<T> = ArrayList()
    }

    interface FilterListener: Serializable {
        fun onFiltersSelected(filters: FiltersModel)
    }

    companion object {
        private const val SHOW_TASTES = "showTastes"

        /**
         * Filters and listener are set as fields, not arguments, so only showTastes survives
         * recreation. The given base fragment is marked modal and stored on the dialog.
         */
        fun getInstance(filters: FiltersModel, listener: FilterListener, baseFragment: BaseFragment, showTastes: Boolean): AllFiltersFragment {
            return AllFiltersFragment().apply {
                this.filters = filters
                this.listener = listener
                baseFragment.isModal = true
                this.baseFragment = baseFragment
                arguments = Bundle().apply { putBoolean(SHOW_TASTES, showTastes) }
            }
        }
    }

}

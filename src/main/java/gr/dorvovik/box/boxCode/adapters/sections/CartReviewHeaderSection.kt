/*
 * Supplies one header item to a sectioned RecyclerView that shows drink suggestions grouped into
 * pages. When the item is bound, the view holder hides the whole item if there are no groups. If
 * the group count is above a shared threshold, it shows a horizontal list. Otherwise it shows a
 * ViewPager2 with an indicator and a timed auto-advance. The pager's page-change callback sets
 * isLocked, and the auto-advance loop reads it, so the loop does not move the pager while the user
 * is scrolling it.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.adapters.CartSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.SmallCartSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.BoxCircleIndicator
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.ArrayList
import java.util.HashSet

import timber.log.Timber

class CartReviewHeaderSection(
    private val sectionName: String,
    private val context: Context,
    private val data: ArrayList<ArrayList<DrinkCampaignViewModel>>,
    private val delegate: CartAdapterListener?,
    private val animate: Boolean,
    private val hasBeenAnimated: HashSet<String>
) : Section(SectionParameters.builder()
    .itemResourceId(R.layout.cart_review_drink_suggestion_header)
    .build()) {

    private var adapter: CartReviewAdapter? = null

    init {
        setVisibility()
    }

    private fun setVisibility() {
        setVisible(true)
    }

    fun setAdapter(adapter: CartReviewAdapter?) {
        this.adapter = adapter
    }

    /**
     * Always one item, even when data is empty; an empty list is handled by hiding the view in
     * update instead.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return CartReviewHeaderViewHolder(view)
    }

    /**
     * Holders of any other type are ignored without binding.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? CartReviewHeaderViewHolder)?.update(context, data, animate, hasBeenAnimated, delegate) ?: return
    }


    class CartReviewHeaderViewHolder(private val view: View?) : RecyclerView.ViewHolder(view!!) {
        /**
         * Each view lookup falls back to null on failure, so the rest of the holder reaches these
         * views only through safe calls.
         */
        private val root = try {
            view?.findViewById<FrameLayout>(R.id.root_drink_view)
        } catch (e: Exception) {
            null
        }

        private val addToCart = try {
            view?.findViewById<TextView>(R.id.add_to_cart)
        } catch (e: Exception) {
            null
        }

        private val recyclerView = try {
            view?.findViewById<RecyclerView>(R.id.recycler)
        } catch (e: Exception) {
            null
        }

        private val indicator = try {
            view?.findViewById<BoxCircleIndicator>(R.id.view_pager_indicator)
        } catch (e: Exception) {
            null
        }

        private val viewPager = try {
            view?.findViewById<ViewPager2>(R.id.viewPager2)
        } catch (e: Exception) {
            null
        }

        private val viewPagerContainer = try {
            view?.findViewById<LinearLayout>(R.id.view_pager_container)
        } catch (e: Exception) {
            null
        }

        /**
         * True whenever the pager's scroll state is not 0 (idle), meaning it is being dragged or
         * is settling.
         */
        private var isLocked = false


        /**
         * Every 2000 ms on the main looper, moves the pager to the first entry of getPagesToSee(),
         * or to 0 if that is empty, and then schedules itself again. For example, if
         * getPagesToSee() returns [3, 1], the pager goes to page 3. The loop ends when the pager
         * or adapter is null, when recycling is done, or when binding has not finished. An
         * exception also ends it, because the next call is skipped and the exception is only
         * logged.
         */
        private fun autoScroll(adapter: CartSuggestionsAdapter?, viewPager: ViewPager2?, data: ArrayList<ArrayList<DrinkCampaignViewModel>>) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (viewPager == null ||
                    adapter == null ||
                    adapter.isRecyclingDone() ||
                    !adapter.hasBindingFinished()) return@postDelayed
                try {
                    // While isLocked is set, this tick skips the jump but still keeps the loop
                    // running.
                    if (!isLocked) viewPager.currentItem = adapter.getPagesToSee().firstOrNull() ?: 0
                    this.autoScroll(adapter,viewPager,data)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, 2000)
        }

        /**
         * The indicator colours are recomputed for the page that is current when this runs.
         */
        private fun setupColors(){
            root?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            addToCart?.setTextColor(neutralScheme.basicText.intColor)
            viewPagerContainer?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            viewPager?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            viewPager?.let {
                indicator?.updateColorsWithRADForIndicator(indicator?.indicator3,it.currentItem)
            }
        }

        fun update(context: Context, data: ArrayList<ArrayList<DrinkCampaignViewModel>>, animate: Boolean, hasBeenAnimated: HashSet<String>, listener: CartAdapterListener?) {
            if (data.isEmpty()) view?.visibility = View.GONE else view?.visibility = View.VISIBLE

            addToCart?.text = MR.strings.add_to_cart_and_earn.getStringRes()

            // For example, with a threshold of 3, four groups produce the horizontal list and
            // three groups produce the pager.
            if ((data.size) > Singleton.sharedInstance.cartSuggestionThreshold) {
                recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView?.adapter = SmallCartSuggestionsAdapter(context, data, listener, animate)
                // Turns off the default item animations for this list.
                recyclerView?.itemAnimator = null
                recyclerView?.visibility = View.VISIBLE
                viewPagerContainer?.visibility = View.GONE
                viewPager?.visibility = View.GONE
            } else {
                viewPager?.adapter = CartSuggestionsAdapter(data, listener, hasBeenAnimated)
                viewPager?.let { indicator?.indicator3?.setViewPager(it) }
                // Keeps isLocked and the indicator colours in step with the user's paging.
                viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        isLocked = state != 0
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        indicator?.updateColorsWithRADForIndicator(indicator?.indicator3,position)
                        // selectItem is posted so that it runs after the current callback returns,
                        // not inside it.
                        viewPager?.post {
                            (viewPager?.adapter as? CartSuggestionsAdapter)?.selectItem(position)
                        }
                    }
                })
                // A single page neither auto-scrolls nor shows an indicator.
                if (data.size > 1) autoScroll(viewPager?.adapter as? CartSuggestionsAdapter, viewPager, data)
                indicator?.let { it.setVisibleOrGone(data.size > 1) }
                viewPagerContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            }
            setupColors()
        }
    }



}

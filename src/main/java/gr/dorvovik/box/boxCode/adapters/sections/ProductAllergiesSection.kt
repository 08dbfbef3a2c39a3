/*
 * Shows an allergy notice as a RecyclerView section with one header and exactly one content item,
 * built from the header, item and empty layouts passed to Section. Header binding shows or hides
 * the separator according to isSeparatorVisible and sets a localized title. Item binding fills the
 * details text and the contact button, whose taps go to the listener behind a 600 ms re-tap guard.
 * Both view holders look up their child views once when they are created, and bind code reaches
 * them through nullable getters.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.BoxSeparatorView
import gr.dorvovik.box.boxCode.customViews.button.InsignificantButtonView
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleCenterView
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ProductAllergiesSection(
    listener: ProductAllergiesListener? = null,
    private val isSeparatorVisible: Boolean = true
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.view_shop_allergies_item)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.view_shop_allergies_header)
        .build()
) {

    /**
     * The setter is private, so the listener is fixed at construction. When it is null, a tap
     * still disables the button but triggers no callback.
     */
    var listener: ProductAllergiesListener? = listener
        private set

    /**
     * The count is fixed at one, so the item binding runs for a single position whatever the data.
     */
    override fun getContentItemsTotal(): Int = 1

    /**
     * The view is force-unwrapped, so a null view from the adapter throws here.
     */
    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = HeaderViewHolder(view!!)

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder = ItemViewHolder(view!!)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // A holder of any other type is ignored and nothing is bound.
        val headerHolder = holder as? HeaderViewHolder ?: return
        headerHolder.separator?.let { it.setVisibleOrGone(isSeparatorVisible) }
        headerHolder.title?.setTitle(MR.strings.any_allergy.getStringRes())
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = holder as? ItemViewHolder ?: return
        itemHolder.details?.setTitle(MR.strings.allergies_details.getStringRes())
        itemHolder.contact?.setText(MR.strings.contact_the_store.getStringRes())
        itemHolder.contact?.setOnClickListener {
            if (it.isEnabled.not()) return@setOnClickListener

            // Disable the button briefly so repeated taps are ignored
            val whereToGo = it.isEnabled
            // A disabled button already returned above, so whereToGo is always true here. A tap
            // within the next 600 ms hits that early return instead of firing again.
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    it.isEnabled = whereToGo
                }
            }, 600)
            // The callback runs right away, while the button is still disabled.
            listener?.didContactShopClicked()
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var view: View = view

        /**
         * With as? and the catch, a missing id or a view of another class yields null instead of a
         * crash. The bind code therefore uses safe calls.
         */
        private val separatorView: BoxSeparatorView? = try { view.findViewById<View>(R.id.separator) as? BoxSeparatorView } catch (e: Exception) { null }
        private val titleView: SectionTitleCenterView? = try { view.findViewById<View>(R.id.title) as? SectionTitleCenterView } catch (e: Exception) { null }
        private var rootLayout: ConstraintLayout? = try { view.findViewById<View>(R.id.rootLayout) as? ConstraintLayout } catch (e: Exception) { null }

        val separator: BoxSeparatorView?
            get() = this.separatorView
        val title: SectionTitleCenterView?
            get() = this.titleView
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var view: View = view

        /**
         * Uses the same lookup pattern as the header holder, so details or contact may be null.
         */
        private var detailsView: InstructionsView? = try { view.findViewById<View>(R.id.details) as? InstructionsView } catch (e: Exception) { null }
        private var contactView: InsignificantButtonView? = try { view.findViewById<View>(R.id.contact) as? InsignificantButtonView } catch (e: Exception) { null }

        val details: InstructionsView?
            get() = this.detailsView
        val contact: InsignificantButtonView?
            get() = this.contactView
    }
}

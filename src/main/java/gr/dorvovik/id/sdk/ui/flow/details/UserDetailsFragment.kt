/*
 * Shows the user's details as two swipeable pages, personal details and contact details, under a
 * two-tab TabLayout that is kept in step with a ViewPager. newInstance stores its arguments
 * straight into fields, and these are passed on to the personal-details page when the pager is
 * built in onViewCreated. Tab tags hold page indices. Picking a tab moves the pager through
 * selectTab, and swiping a page selects the matching tab and reapplies the tab fonts. The close
 * icon finishes the whole host activity.
 */
package gr.dorvovik.id.sdk.ui.flow.details

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.component.SimplePagerAdapter
import gr.dorvovik.id.sdk.ui.component.user.EmailsAndPhonesFragment

class UserDetailsFragment : KotlinBaseFragment(), ViewPager.OnPageChangeListener {

    interface FragmentSetListener {
        fun onFragmentSet(userInfoFragment: ChangeUserDetailsFragment)
    }

    /**
     * Tabs whose tags are the page indices 0 and 1 set in initButtons.
     */
    var selections_layout: TabLayout? = null

    /**
     * The page index last set by selectTab. It starts at 0, matching the pager's first page.
     */
    var currentSelection = 0
    var mViewPager: ViewPager? = null
    private var mListener: FragmentSetListener? = null
    private var user: User? = null
    private var servicesData: ServicesData? = null
    private var sendSignInCallback = false
    private var nextShowConsent = false

    companion object {
        @JvmStatic
        fun newInstance(
            sendSignInCallback: Boolean,
            user: User?,
            servicesData: ServicesData?,
            nextShowConsent: Boolean,
            listener: FragmentSetListener
        ): UserDetailsFragment {
            // The values live only in these fields of the new object, and
            // initFragmentsAndTabLayout reads them later.
            return UserDetailsFragment().apply {
                this.sendSignInCallback = sendSignInCallback
                this.user = user
                this.servicesData = servicesData
                this.nextShowConsent = nextShowConsent
                this.mListener = listener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCloseButton()
        initFragmentsAndTabLayout()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        selections_layout?.getTabAt(position)?.select()
        customizeTabs()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun setCloseButton() {
        val closeButton = view?.findViewById<AppCompatImageView>(R.id.close)
        closeButton?.let {
            it.visibility = View.VISIBLE
            it.contentDescription = getString(R.string.accessibility_cancel)
            context?.let { ctx ->
                it.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_action_close))
                val closeButtonColor = ContextCompat.getColor(ctx, getCloseActionBarColor())
                it.setColorFilter(closeButtonColor, PorterDuff.Mode.SRC_IN)
            }
            it.setOnClickListener { activity?.finish() }
        }
    }

    /**
     * Returns a colour resource id, not a colour; setCloseButton resolves it with
     * ContextCompat.getColor.
     */
    fun getCloseActionBarColor(): Int {
        return R.color.id_sdk_toolbarButtonColor
    }

    private fun initFragmentsAndTabLayout() {
        mViewPager = view?.findViewById(R.id.view_pager)
        selections_layout = view?.findViewById(R.id.selections_layout)

        selections_layout?.tabRippleColor = null

        mViewPager?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        mViewPager?.addOnPageChangeListener(this)

        // Pages, toolbar title and tabs are set up only when both views were found; otherwise the
        // screen stays empty apart from the close button.
        if (mViewPager != null && selections_layout != null) {
            val fragments = ArrayList<Fragment>()
            val fragment: ChangeUserDetailsFragment =
                ChangeUserDetailsFragment.newInstance(sendSignInCallback, user, servicesData, nextShowConsent)
            // The listener gets the page fragment before the pager attaches it, so the host can
            // keep a reference to it.
            mListener?.onFragmentSet(fragment)
            fragments.add(fragment)
            // The order of this list fixes the page indices that the tab tags 0 and 1 refer to.
            fragments.add(EmailsAndPhonesFragment())
            mViewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
            view?.findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.user_info)
            initButtons()
        }
    }

    /**
     * Example: tapping tab 1 while on page 0 sets currentItem to 1 and currentSelection to 1. The
     * pager then calls onPageSelected(1), which selects tab 1 again. Since that tab is already
     * selected, TabLayout reports a reselect, which does nothing here, so there is no loop. After
     * a swipe, the same chain runs in reverse and brings currentSelection up to date.
     */
    private fun selectTab(position: Int) {
        if (position != currentSelection) {
            mViewPager?.currentItem = position
            currentSelection = position
        }
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_user_details
    }

    private fun initButtons() {
        // Adding the first tab to an empty TabLayout selects it automatically. The listener is
        // added only after both tabs exist, so that selection does not reach selectTab.
        selections_layout?.let { it.addTab(it.newTab().setText(activity?.getString(R.string.personal_details)).setTag(0)) }
        selections_layout?.let { it.addTab(it.newTab().setText(activity?.getString(R.string.contact_details)).setTag(1)) }

        val tabSelectedTextColor = context?.let { ContextCompat.getColor(it, R.color.id_sdk_tabSelectedTextColor) }
        val tabUnselectedTextColor = context?.let { ContextCompat.getColor(it, R.color.id_sdk_tabUnselectedTextColor) }
        if (tabSelectedTextColor != null && tabUnselectedTextColor != null) {
            selections_layout?.setTabTextColors(tabUnselectedTextColor, tabSelectedTextColor)
        }
        selections_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The cast relies on every tab carrying an Int tag, as both tabs added above do.
                selectTab(tab.tag as Int)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Applies fonts once at startup, since no page-change event has fired yet to do it.
        customizeTabs()
    }

    private fun customizeTabs() {
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab.
        // The non-null cast throws if selections_layout is null.
        val tabStrip = selections_layout?.getChildAt(0) as ViewGroup
        tabStrip.let { viewGroup ->
            for (i in 0 until viewGroup.childCount) {
                val tab = viewGroup.getChildAt(i) as ViewGroup
                for (j in 0 until tab.childCount) {
                    val tabViewChild = tab.getChildAt(j)
                    if (tabViewChild is TextView) {
                        // A tab's TextView shares its tab's selected state. The selected tab gets
                        // the medium font, the others the regular font, and all are set to 16sp.
                        val isSelected = tabViewChild.isSelected
                        if (isSelected) {
                            getSelectedTabTypeface()?.let {textView->
                                tabViewChild.typeface = textView
                            }
                        } else {
                            getUnselectedTabTypeface()?.let {textView->
                                tabViewChild.typeface = textView
                            }
                        }
                        tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    }
                }
            }
        }
    }

    private fun getSelectedTabTypeface(): Typeface? {
        // requireContext throws if the fragment is detached, and so does the unselected variant
        // below. Both are called only from customizeTabs.
        return ResourcesCompat.getFont(requireContext(), R.font.dorvovik_id_medium_font_family)
    }

    private fun getUnselectedTabTypeface(): Typeface? {
        return ResourcesCompat.getFont(requireContext(), R.font.dorvovik_id_regular_font_family)
    }
}

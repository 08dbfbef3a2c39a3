/*
 * Shows an order's status, either as one full-screen status fragment or as a map fragment with the
 * status fragment in a draggable bottom sheet. The Koin-scoped parent view model drives the
 * screen: its flow events, received in onTriggerEvent, choose the layout, go back or collapse the
 * sheet, while onUpdateState copies the declined flag and the title. Callers either start it for a
 * result from a fragment, which marks it as opened from checkout, or first write the view model's
 * Prefs from the app singletons and then start it. Leaving through close() returns RESULT_OK with
 * the latest declined flag.
 */
package gr.dorvovik.box.boxCode.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valdato.radd.neutralScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelActivity
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.fragments.order.OrderStatusFragment
import gr.dorvovik.box.boxCode.fragments.order.OrderStatusMapFragment
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBottomSheetShadow
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.viewModels.TabViewModel
import gr.dorvovik.box.databinding.ActivityOrderStatusBinding
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentFlow
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentState
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

@SuppressLint("CommitTransaction")
class OrderStatusActivity(): BaseViewModelActivity<KmmOrderStatusParentViewModel, KmmOrderStatusParentState, KmmOrderStatusParentFlow, ActivityOrderStatusBinding>(){

    companion object{
        /**
         * Does nothing if the fragment is not attached to an activity; otherwise the result comes
         * back to that fragment under the request code given here, and IS_FROM_CHECKOUT is set so
         * the status fragment is created in checkout mode.
         */
        fun openForResult(context: Fragment) {
            if ( context.activity == null ) return;
            context.startActivityForResult(Intent(context.activity, OrderStatusActivity::class.java).also { it.putExtra("IS_FROM_CHECKOUT", true) }, 9508)
        }
        /**
         * Writes the view model's Prefs before starting the activity, so the Koin-provided view
         * model can read them on creation; this intent carries no IS_FROM_CHECKOUT extra, so the
         * status fragment gets false.
         */
        fun openWithPrefs(context: Context, friendlyId: String) {
            // Lists are copied into new ArrayLists and become empty when their source is null; a
            // missing donation name gives an empty label, and missing loyalty info falls back to a
            // default LoyaltyInfoModel's redeem rate.
            ViewModelPrefs.setOrderStatusParentPrefs(KmmOrderStatusParentViewModel.Prefs(
                liveTrackingTimeInterval = Singleton.sharedInstance.liveTrackingTimeInterval,
                friendlyId = friendlyId,
                dorvovikMobiles = UserSingleton.sharedInstance.userAssetInfo?.let { ArrayList(it) } ?: ArrayList(),
                smLoyaltyInfos = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.let { ArrayList(it) } ?: ArrayList(),
                bafDetails = Singleton.sharedInstance.bafDetails,
                wasCardCreated = OrderOptionsSingleton.sharedInstance.wasCardCreated,
                ekeNameLabel = Singleton.sharedInstance.ekeDonationData?.name?.string ?: "",
                userFullName = UserSingleton.sharedInstance.userFullName,
                loyaltyPointsToRedeemRate = (Singleton.sharedInstance.configuration?.loyaltyInfoModel ?: KmmConfigurationModel.LoyaltyInfoModel()).loyaltyPointsToRedeemRate,
            ))
            context.startActivity(Intent(context, OrderStatusActivity::class.java))
        }
    }

    /**
     * Mirrors the most recent state's isDeclined and is what close() reports back to the caller.
     */
    private var isDeclined: Boolean = false

    /**
     * Resolved once from the activity's Koin scope on first access, through the viewModel
     * override.
     */
    private val koinViewModel: KmmOrderStatusParentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Stays null until setBottomSheet runs in the map layout, so a CloseBottomSheet event before
     * then has no effect.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        updateSystemBarsWithRADColors(withAnimation = false)
        setStatusBarColorForRAD()

        binding?.navigationHeaderStatus?.updateWithRADColors()
        binding?.viewStatusBarSpaceBase?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.containerDaas?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.bottomSheet?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.fragmentContainerDaas?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.fragmentContainerDaasMap?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.fragmentContainerRegular?.setBackgroundColor(neutralScheme.basicBackground.intColor)

        // Only the left button has behaviour: it closes with a result, like GoBack; tab selection
        // and the right button are ignored.
        binding?.navigationHeaderStatus?.
            setNavigationToolbarListener(object: NavigationHeaderView.NavigationToolbarListener{
                override fun onLeftButtonClicked() {
                    close()
                }

                override fun onTabSelected(tab: TabViewModel) {
                }

                override fun onRightButtonClicked() {
                }
            })
    }

    override val viewModel: KmmOrderStatusParentViewModel
        get() = koinViewModel

    /**
     * Sizes the status bar spacer to the current status bar height; the map layout does the same
     * when it is shown.
     */
    fun adjustTransferToolbarHeight() {
        binding?.viewStatusBarSpaceBase?.updateHeight(AmountUtils.getStatusBarHeight())
    }

    override fun getViewBinding(): ActivityOrderStatusBinding {
        return ActivityOrderStatusBinding.inflate(layoutInflater)
    }

    override fun showProgressBar(value: Boolean){
        binding?.progressBarView?.setVisibleOrGone(value)
    }

    /**
     * Each event runs on its own; ShowRegularShop and ShowDaasShop each replace fragments in their
     * containers, so showing one twice swaps in fresh fragment instances.
     */
    override fun onTriggerEvent(event: KmmOrderStatusParentFlow) {
        when(event){
            is KmmOrderStatusParentFlow.ShowRegularShop -> {
                // The regular layout shows only the status fragment and hides the whole map
                // container.
                binding?.fragmentContainerRegular?.setVisibleOrGone(true)
                binding?.containerDaas?.setVisibleOrGone(false)
                binding?.fragmentContainerRegular?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(it.id, OrderStatusFragment.getInstance(intent?.getBooleanExtra("IS_FROM_CHECKOUT", false).orFalse()))
                        .commit()
                }
            }
            is KmmOrderStatusParentFlow.ShowDaasShop -> {
                // In the map layout the header and status bar spacer are made transparent, and the
                // spacer is resized to the status bar height.
                binding?.navigationHeaderStatus?.updateBackgroundColor(ContextCompat.getColor(this, R.color.transparentColor))
                binding?.viewStatusBarSpaceBase?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparentColor))
                binding?.viewStatusBarSpaceBase?.updateHeight(AmountUtils.getStatusBarHeight())
                binding?.fragmentContainerRegular?.setVisibleOrGone(false)
                binding?.containerDaas?.setVisibleOrGone(true)
                binding?.fragmentContainerDaas?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(it.id, OrderStatusFragment.getInstance(intent?.getBooleanExtra("IS_FROM_CHECKOUT", false).orFalse()))
                        .commit()
                }
                binding?.fragmentContainerDaasMap?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(it.id, OrderStatusMapFragment.getInstance())
                        .commit()
                }
                // Configures the sheet after both fragments are committed, because its peek height
                // depends on the map container's height.
                setBottomSheet()
            }
            is KmmOrderStatusParentFlow.GoBack -> {
                close()
            }
            is KmmOrderStatusParentFlow.CloseBottomSheet -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * The flag is kept so that a later close reports the latest value, not the value when the
     * screen opened.
     */
    override fun onUpdateState(state: KmmOrderStatusParentState) {
        isDeclined = state.isDeclined
        binding?.navigationHeaderStatus?.title = state.title
    }

    override fun onBackPressed(){
        // Tagged fragments handle back navigation first; otherwise the screen is closed
        val tagList: ArrayList<Fragment> = ArrayList(
            supportFragmentManager.fragments.filter { it.tag.isNotNullOrEmpty() }
        )

        // Fragments added by this activity through replace carry no tag, so only fragments added
        // with a tag elsewhere send Back to default handling; otherwise the screen closes with a
        // result.
        if(tagList.size > 0){
            super.onBackPressed()
        }
        else {
            close()
        }
    }

    /**
     * Always finishes with RESULT_OK; the caller tells outcomes apart through the IS_DECLINED
     * extra.
     */
    private fun close(){
        Intent().also { it.putExtra("IS_DECLINED", isDeclined) }.let {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    /**
     * Sizes the sheet from the laid-out views: max height is the screen height converted by toPx
     * minus the status bar and BaseBottomSheetV2.TOP_MARGIN, and peek height is root height minus
     * map container height plus status bar plus padding. For example, a root of 2000, a map of
     * 1400 and a status bar of 80 give a peek of 680 plus the 4.toPx() padding.
     */
    private fun setBottomSheet() {

        binding?.let { bindingSafe ->
            binding?.bottomSheet?.setBottomSheetShadow(8)
            binding?.root?.let { rootSafe ->
                // Wait until the root has been measured before sizing the bottom sheet
                if((rootSafe.measuredWidth > 0 && rootSafe.measuredHeight > 0).not()){
                    // The listener fires on every layout pass until it removes itself. It needs
                    // only one nonzero dimension and a shown root, a looser test than the outer
                    // check that requires both dimensions.
                    rootSafe.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if ((rootSafe.measuredWidth > 0 || rootSafe.measuredHeight > 0) && rootSafe.isShown) {
                                // Removed before sizing so the behaviour is configured once and
                                // not again on later layout passes.
                                rootSafe.viewTreeObserver.removeOnGlobalLayoutListener(this);
                                bindingSafe.bottomSheet.let {
                                    val maxHeight = ViewUtils.getScreenHeightDp().toPx() - AmountUtils.getStatusBarHeight() - BaseBottomSheetV2.TOP_MARGIN

                                    bottomSheetBehavior = BottomSheetBehavior.from(it)
                                    val paddingBottom = 4.toPx()

                                    // Uses the root's laid-out height, which is available once the
                                    // layout pass that passed the check above has run.
                                    val peekHeight = rootSafe.height -
                                            (binding?.fragmentContainerDaasMap?.height ?: 0) +
                                            AmountUtils.getStatusBarHeight() +
                                            paddingBottom
                                    bottomSheetBehavior?.apply {
                                        this.maxHeight = maxHeight
                                        this.peekHeight = peekHeight
                                        // With hiding disabled the sheet cannot be dragged off
                                        // screen; it rests at the peek height when collapsed.
                                        isHideable = false
                                        this.state = BottomSheetBehavior.STATE_COLLAPSED
                                    }
                                }
                            }
                        }
                    })
                }
                else {
                    // The root is already measured, so the same sizing runs at once, without
                    // waiting for a layout pass.
                    bindingSafe.bottomSheet.let {
                        val maxHeight = ViewUtils.getScreenHeightDp().toPx() - AmountUtils.getStatusBarHeight() - BaseBottomSheetV2.TOP_MARGIN

                        bottomSheetBehavior = BottomSheetBehavior.from(it)
                        val paddingBottom = 4.toPx()

                        val peekHeight = bindingSafe.root.height -
                                (binding?.fragmentContainerDaasMap?.height ?: 0) +
                                AmountUtils.getStatusBarHeight() +
                                paddingBottom
                        bottomSheetBehavior?.apply {
                            this.maxHeight = maxHeight
                            this.peekHeight = peekHeight
                            isHideable = false
                            // CloseBottomSheet events later return the sheet to this same
                            // collapsed state.
                            this.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            }
        }
    }
}

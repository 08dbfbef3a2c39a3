/*
 * Shows the user's inbox messages as a list grouped by received date, with pull-to-refresh and
 * swipe-to-delete, and routes a tap to a promo details screen or a deep link. On view creation it
 * styles the screen, builds the recycler and its adapter, sets up the refresh layout, loads data
 * and only then attaches the swipe handler, which is built with that adapter. Inbox data comes
 * from the shared NotificationsManager through a callback that is posted to the main thread. Promo
 * lookups run off the main thread through GeneralRepository, and the resulting landing page model
 * reaches PromoDetailsActivity as a sticky EventBus event.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme
import com.moengage.inbox.core.MoEInboxHelper

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.PromoDetailsActivity
import gr.dorvovik.box.boxCode.adapters.BoxNotificationsListAdapter
import gr.dorvovik.box.boxCode.adapters.BoxNotificationsListListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.NotificationItemTouch
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.MOInboxModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationSectionsModel
import gr.dorvovik.box.boxCode.helpers.NotificationsManager
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.dorvovik.box.databinding.BoxFragmentNotificationsListBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class NotificationsListFragment : BaseBindingFragmentV2<BoxFragmentNotificationsListBinding>(), BoxNotificationsListListener {

    companion object {
        /**
         * Every instance from this factory is non-modal.
         */
        fun getInstance(): NotificationsListFragment {
            return NotificationsListFragment().apply {
                isModal = false
            }
        }
    }

    /**
     * Stays null until initRecyclerView runs, so the swipe handler and data updates rely on that
     * call coming first.
     */
    internal var adapter: BoxNotificationsListAdapter? = null
    /**
     * Cached inbox messages; prepareData starts a fetch only while this list is empty.
     */
    internal var inbox = ArrayList<MOInboxModel>()
    /**
     * Created on first use with synchronized initialisation, so promo lookups started from
     * background work share one repository.
     */
    private val generalRepository: GeneralRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NotificationsListFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = BoxFragmentNotificationsListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        setHeaderTitle(getStringRes(MR.strings.notifications))
        // All setup steps share one try, so an exception in any step skips the ones after it; for
        // example, a failure in initRecyclerView means no data load and no swipe handler.
        try {
            initRecyclerShadow(binding?.recyclerView)
            initRecyclerView()
            initSwipeLayout()
            prepareData()
            enableSwipe()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun enableSwipe() {
        // A swiped row with no model is ignored; otherwise it is deleted through onDelete.
        val swipeHandler = NotificationItemTouch(requireContext(), adapter) { model: NotificationModel? ->
            model?.let {
                onDelete(it)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.apply {
            root.setBackgroundColor(neutralScheme.basicBackground.intColor)

            notificationEmptyStateTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
            notificationEmptyStateDescription.setTextColor(neutralScheme.basicTextRecessive.intColor)
            notificationEmptyStateImage.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = BoxNotificationsListAdapter(context, ArrayList(), this)
        binding?.recyclerView?.adapter = adapter
    }

    private fun initSwipeLayout() {
        // The refresh spinner cycles through these two scheme colours.
        binding?.swipeLayout?.setColorSchemeColors(neutralScheme.basicAccent.intColor, neutralScheme.functionalDestructiveStandard.intColor)
        binding?.swipeLayout?.setOnRefreshListener {
            // refresh data here
            getAllNotifications(true)
        }
    }

    /**
     * When the cache is empty the fetch is asynchronous, so updateData runs straight away with an
     * empty list and shows the empty state until inbox results arrive.
     */
    private fun prepareData() {
        if (inbox.isEmpty()) {
            getAllNotifications()
        }
        val notifications = inbox.map {
            NotificationModel(it)
        }
        updateData(notifications)
    }

    /**
     * The flag is handed to the manager; a manual pull-to-refresh passes true.
     */
    fun getAllNotifications(forceUpdate: Boolean = false) {
        NotificationsManager.sharedInstance.getInbox(forceUpdate) { inboxData: ArrayList<MOInboxModel> ->
            val ctx = context ?: return@getInbox
            Handler(Looper.getMainLooper()).post(
                NotificationsListFragmentGetAllNotificationsInvokeInlinedRunOnUiThreadClosure1x1(ctx, this, inboxData, forceUpdate)
            )
        }
    }

    /**
     * Null or empty input shows the empty state with localized texts; anything else hides it and
     * rebuilds the adapter's sections.
     */
    internal fun updateData(results: List<NotificationModel?>?) {
        if (!results.isNullOrEmpty()) {
            binding?.emptyStateView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            // items without a model or a received date are left out of the sections
            val dates = results.filterNotNull().filter {
                it.dateReceived != null
            }.groupBy {
                // Cannot be null here because of the filter just above.
                it.dateReceived!!
            }
            val list = ArrayList<NotificationSectionsModel>()
            dates.forEach {
                list.add(NotificationSectionsModel(it.key, ArrayList(it.value)))
            }
            adapter?.updateData(list)
        } else {
            binding?.notificationEmptyStateTitle?.text = getStringRes(MR.strings.notifications_empty_title)
            binding?.notificationEmptyStateDescription?.text = getStringRes(MR.strings.notifications_empty_msg)
            binding?.emptyStateView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    /**
     * The item is marked read before any navigation, and the analytics event is logged whichever
     * branch runs.
     */
    override fun onClick(notificationModel: NotificationModel) {
        markAsRead(notificationModel)
        // Only the first matching target is used: a promo id wins over a slug, and a slug wins
        // over a deep link, so an item with both promoId and deepLink opens only the promo.
        when {
            notificationModel.promoId.isNotNullOrEmpty() -> {
                getPromo(notificationModel.promoId!!)
            }
            notificationModel.promoSlug.isNotNullOrEmpty() -> {
                getPromoWithSlug(notificationModel.promoSlug!!)
            }
            notificationModel.deepLink.isNotNullOrEmpty() -> {
                try {
                    // Any exception from starting the view intent, such as no app handling the
                    // URI, is logged and reported as a non-fatal issue instead of crashing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notificationModel.deepLink ?: "")))
                } catch (e: Exception) {
                    Timber.e(e)
                    DSQApplication.LogNonFatalIssue("doWithLogger", e)
                }
            }
            else -> {
                //ignore
            }
        }
        val params = Bundle().apply {
            putString("title", notificationModel.title)
            putString("date", notificationModel.dateReceived)
        }
        FirebaseUtilities.logEventWithParams("click_notification", params)
    }

    /**
     * Only items backed by an inbox message can be marked; the work is posted to the main thread.
     */
    private fun markAsRead(notificationModel: NotificationModel) {
        notificationModel.inboxMessage?.let {
            Handler(Looper.getMainLooper()).post(
                NotificationsListFragmentMarkAsReadLambdaInlinedRunOnUiThreadClosure4x1(requireContext(), notificationModel, it, this)
            )
        }
    }

    private fun getPromo(promoId: String) {
        showProgressBar(true)
        // The first block runs on the default dispatcher and any non-success result becomes null;
        // the second runs on the main thread and hides the progress bar whether or not a promo was
        // found.
        this.runOnDefaultWithResInMain({
            val result: KmmResult<KmmPromoBannerModel> = generalRepository.getBannerById(promoId)
            if (result is KmmResult.Success)
                result.data
            else null
        }, { promo ->
            showProgressBar(false)
            promo ?: return@runOnDefaultWithResInMain
            openPromoDetails(promo)
        })
    }

    private fun openPromoDetails(promo: KmmPromoBannerModel) {
        // The landing page model is built in the background behind a loader, and navigation is
        // skipped if the activity is gone or finishing.
        binding?.root.runOnBgWithLoader(NotificationsListFragmentOpenPromoDetailsClosure(promo), { landingPage: LandingPageViewModel ->
            if (activity != null && activity?.isFinishing != true) {
                // A sticky post keeps the event in EventBus, so the details activity can read it
                // after it starts.
                EventBus.getDefault().postSticky(landingPage)
                startActivity(Intent(activity, PromoDetailsActivity::class.java))
            }
        })
    }

    /**
     * Same flow as getPromo, but looks the banner up by slug.
     */
    private fun getPromoWithSlug(promoSlug: String) {
        showProgressBar(true)
        this.runOnDefaultWithResInMain({
            val result: KmmResult<KmmPromoBannerModel> = generalRepository.getBannerBySlag(promoSlug)
            if (result is KmmResult.Success)
                result.data
            else null
        }, { promo ->
            showProgressBar(false)
            promo ?: return@runOnDefaultWithResInMain
            openPromoDetails(promo)
        })
    }

    /**
     * Deletes the message from the MoEngage inbox, then reloads with a forced update after 500 ms;
     * items without an inbox message are left as they are.
     */
    fun onDelete(notificationModel: NotificationModel) {
        notificationModel.inboxMessage?.let {
            MoEInboxHelper.getInstance().deleteMessage(requireContext(), it)
            doAfterDelay(500L) {
                getAllNotifications(true)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus before the base class finishes destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/*
 * Keeps registered card and address views by id in a process-wide object and listens on the
 * default EventBus while registered. viewClicked records the id and runs the view's normal action
 * at once. A sticky UserClosedRecoveryDataFillFormEvent is consumed and triggers the normal action
 * of the last clicked view, if still registered. Both paths set userRefused and unregister, so
 * events are ignored until registerView runs again.
 */
package gr.dorvovik.id.sdk.ui.flow.recoveryData

import android.view.View
import gr.dorvovik.id.sdk.core.event.UserClosedRecoveryDataFillFormEvent
import gr.dorvovik.id.sdk.core.flow.UserSingleton
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.ui.component.address.OpenAddressView
import gr.dorvovik.id.sdk.ui.component.card.OpenUserCardsView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object RecoveryDataHelper {

    private var userRefused: Boolean = false
    private var lastClickedViewId: Int? = null
    /**
     * Keyed by view id, so two views sharing an id replace each other.
     */
    private var viewMap: HashMap<Int, View> = hashMapOf()

    private fun shouldAskForRecoveryData(view: View) : Boolean {
        val user = UserSingleton.getInstance().user
        return user != null && !user.hasRecoveryData() && PhoneUtils.isMobilePhone(user.username)
    }

    private fun performNormalViewOperation(view: View) {
        if (view is OpenUserCardsView) {
            view.performNormalOperation()
        } else if (view is OpenAddressView) {
            view.performNormalOperation()
        }
    }

    fun viewClicked(view: View) {
        lastClickedViewId = view.id
        userRefused = true
        unRegisterFromEventBus()
        performNormalViewOperation(view)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserClosedRecoveryDataFillFormEvent) {
        // Removing the sticky event stops it from being redelivered to the next subscriber.
        EventBus.getDefault().removeStickyEvent(event)
        unRegisterFromEventBus()
        userRefused = true
        lastClickedViewId?.let {
            viewMap[it]?.let {view ->
                performNormalViewOperation(view)
            }
        }
    }

    private fun unRegisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    fun registerView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewMap[view.id] = view
    }

    fun detachViewFromHelper(view: View) {
        viewMap.remove(view.id)
        // Stops listening only after the last registered view is detached.
        if (viewMap.isEmpty()) {
            unRegisterFromEventBus()
        }
    }
}

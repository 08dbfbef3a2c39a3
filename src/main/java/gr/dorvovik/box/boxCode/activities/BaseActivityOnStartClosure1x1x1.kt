/*
 * A Boolean callback that, only when passed true, logs and posts a fresh DeeplinkLoadedEvent on
 * the default EventBus. On false it does nothing.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal object BaseActivityOnStartClosure1x1x1 : (Boolean) -> Unit {
  override fun invoke(loaded: Boolean) {
    if (loaded) {
      Timber.d("Posting DeeplinkLoadedEvent")
      EventBus.getDefault().post(DeeplinkLoadedEvent())
    }
  }

}

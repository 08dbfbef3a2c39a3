package gr.dorvovik.box.boxCode.fragments.search

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Callback wywoływany po obsłużeniu widoku "nie znaleziono".
 */
internal class DiscoverSearchVerticalFragmentInitNotFoundViewClosure1x1(
    /**
     * Fragment
     */
    private val fragment: DiscoverSearchVerticalFragment
) : (Boolean) -> Unit {

    /**
     * Wykonaj callback:
     *  - jeśli [value], wyślij informację o załadowaniu deeplinka
     *  - cofnij się do poprzedniego widoku
     */
    override fun invoke(value: Boolean) {
        // The event is posted before going back, so the deeplink is reported as loaded before the
        // fragment leaves; both branches end with the same back navigation.
        if (value) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
            fragment.onBackPressed()
        } else {
            fragment.onBackPressed()
        }
    }
}

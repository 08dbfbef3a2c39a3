/*
 * Posts RestartTheAppLanguage with the onboarding flag; the restart itself is left to the event's
 * subscribers.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.events.RestartTheAppLanguage
import org.greenrobot.eventbus.EventBus

internal class RestartLanguageAction(private val isFromOnBoarding: Boolean) : () -> Unit {

    override fun invoke() {
        EventBus.getDefault().post(RestartTheAppLanguage(isFromOnBoarding))
    }
}

/*
 * Failure callback for a language change. It hides the progress bar and shows the error as a
 * dialog whose retry requests the same language again and whose close does nothing. The response
 * must be a KmmResult.Error, or the cast throws.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import kotlin.Unit

internal class WhatsNewFragmentGetTheLanguageClosure1x2(
    private val fragment: WhatsNewFragment,
    private val response: KmmResult<Unit>,
    private val selectedLanguage: KmmConfigurationModel.Language,
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        fragment.handleError(
            (response as KmmResult.Error).error.setDialog(
                onClose = {},
                onRetry = { fragment.getTheLanguage(selectedLanguage) },
            )
        )
    }
}
